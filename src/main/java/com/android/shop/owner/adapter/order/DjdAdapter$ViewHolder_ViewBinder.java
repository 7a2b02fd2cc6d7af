/*
 * Connects ButterKnife to DjdAdapter.ViewHolder: bind passes the finder, holder and source
 * unchanged to a new DjdViewHolderUnbinder and returns it.
 */
package com.android.shop.owner.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DjdAdapter$ViewHolder_ViewBinder
        implements ViewBinder<DjdAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, DjdAdapter.ViewHolder target, Object source) {
        return new DjdViewHolderUnbinder<>(target, finder, source);
    }
}
