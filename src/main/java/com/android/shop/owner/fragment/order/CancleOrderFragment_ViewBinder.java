/*
 * ButterKnife ViewBinder for CancleOrderFragment: bind builds a CancelOrderFragmentUnbinder from
 * the target, finder and source and returns it.
 */
package com.android.shop.owner.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancleOrderFragment_ViewBinder implements ViewBinder<CancleOrderFragment> {
    @Override
    public Unbinder bind(Finder finder, CancleOrderFragment target, Object source) {
        return new CancelOrderFragmentUnbinder<>(target, finder, source);
    }
}
