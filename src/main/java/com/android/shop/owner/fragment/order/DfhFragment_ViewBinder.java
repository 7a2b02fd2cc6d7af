/*
 * ButterKnife ViewBinder for DfhFragment: bind builds a DfhFragmentUnbinder from the target,
 * finder and source and returns it.
 */
package com.android.shop.owner.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DfhFragment_ViewBinder implements ViewBinder<DfhFragment> {
    @Override
    public Unbinder bind(Finder finder, DfhFragment target, Object source) {
        return new DfhFragmentUnbinder<>(target, finder, source);
    }
}
