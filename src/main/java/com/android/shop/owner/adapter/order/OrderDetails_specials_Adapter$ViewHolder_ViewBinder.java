/*
 * bind forwards the holder, finder and row view to a new OrderDetailsSpecialsViewHolderUnbinder.
 * That object binds both TextViews in its constructor and is returned so they can be cleared
 * later.
 */
package com.android.shop.owner.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetails_specials_Adapter$ViewHolder_ViewBinder
        implements ViewBinder<OrderDetails_specials_Adapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, OrderDetails_specials_Adapter.ViewHolder target, Object source) {
        return new OrderDetailsSpecialsViewHolderUnbinder<>(target, finder, source);
    }
}
