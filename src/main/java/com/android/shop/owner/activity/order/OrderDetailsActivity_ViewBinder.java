/*
 * Butter Knife entry point for OrderDetailsActivity. bind returns a new
 * OrderDetailsActivityUnbinder, which looks up the views and attaches the click listeners in its
 * constructor.
 */
package com.android.shop.owner.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailsActivity_ViewBinder implements ViewBinder<OrderDetailsActivity> {
    @Override public Unbinder bind(Finder finder, OrderDetailsActivity target, Object source) {
        return new OrderDetailsActivityUnbinder<>(target, finder, source);
    }
}
