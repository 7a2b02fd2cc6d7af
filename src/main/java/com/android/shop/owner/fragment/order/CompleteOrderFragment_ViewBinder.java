/*
 * ButterKnife ViewBinder for CompleteOrderFragment: bind builds a CompleteOrderFragmentUnbinder
 * from the target, finder and source and returns it.
 */
package com.android.shop.owner.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteOrderFragment_ViewBinder implements ViewBinder<CompleteOrderFragment> {
    @Override
    public Unbinder bind(Finder finder, CompleteOrderFragment target, Object source) {
        return new CompleteOrderFragmentUnbinder<>(target, finder, source);
    }
}
