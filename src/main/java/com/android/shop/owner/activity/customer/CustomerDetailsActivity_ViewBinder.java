/*
 * Butter Knife's bind entry for CustomerDetailsActivity; it returns a new
 * CustomerDetailsActivity_Unbinder, whose constructor does all the view lookups and listener
 * wiring.
 */
package com.android.shop.owner.activity.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDetailsActivity_ViewBinder implements ViewBinder<CustomerDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerDetailsActivity target, Object source) {
    return new CustomerDetailsActivity_Unbinder<>(target, finder, source);
  }
}
