/*
 * bind passes the holder, finder and row view to a new OrderDetailsGoodViewHolderUnbinder. Its
 * constructor does all the lookups, and the returned object clears them later.
 */
package com.android.shop.owner.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetails_Good_Adapter$ViewHolder_ViewBinder
        implements ViewBinder<OrderDetails_Good_Adapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, OrderDetails_Good_Adapter.ViewHolder target, Object source) {
        return new OrderDetailsGoodViewHolderUnbinder<>(target, finder, source);
    }
}
