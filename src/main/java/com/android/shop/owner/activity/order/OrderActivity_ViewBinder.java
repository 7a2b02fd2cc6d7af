/*
 * Butter Knife entry point for OrderActivity. bind returns a new OrderActivityUnbinder, whose
 * constructor performs the view lookups at once.
 */
package com.android.shop.owner.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderActivity_ViewBinder implements ViewBinder<OrderActivity> {
    @Override public Unbinder bind(Finder finder, OrderActivity target, Object source) {
        return new OrderActivityUnbinder<>(target, finder, source);
    }
}
