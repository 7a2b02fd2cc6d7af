/*
 * Connects ButterKnife to DfhAdapter.ViewHolder: bind passes the finder, holder and source
 * unchanged to a new DfhViewHolderUnbinder and returns it.
 */
package com.android.shop.owner.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DfhAdapter$ViewHolder_ViewBinder
        implements ViewBinder<DfhAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, DfhAdapter.ViewHolder target, Object source) {
        return new DfhViewHolderUnbinder<>(target, finder, source);
    }
}
