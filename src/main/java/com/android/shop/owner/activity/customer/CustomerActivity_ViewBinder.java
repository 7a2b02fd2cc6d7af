/*
 * Butter Knife's bind entry for CustomerActivity: it builds a CustomerActivity_Unbinder, whose
 * constructor does the lookups, and returns it for a later unbind.
 */
package com.android.shop.owner.activity.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerActivity_ViewBinder implements ViewBinder<CustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerActivity target, Object source) {
    return new CustomerActivity_Unbinder<>(target, finder, source);
  }
}
