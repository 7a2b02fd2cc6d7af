/*
 * ButterKnife ViewBinder for DjdFragment: bind builds a DjdFragmentUnbinder from the target,
 * finder and source and returns it.
 */
package com.android.shop.owner.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DjdFragment_ViewBinder implements ViewBinder<DjdFragment> {
    @Override
    public Unbinder bind(Finder finder, DjdFragment target, Object source) {
        return new DjdFragmentUnbinder<>(target, finder, source);
    }
}
