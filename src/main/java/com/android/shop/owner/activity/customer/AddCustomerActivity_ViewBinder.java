/*
 * Lets ButterKnife bind AddCustomerActivity. Each bind call makes a new unbinder for the given
 * target and source, so every binding can be undone on its own.
 */
package com.android.shop.owner.activity.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is delegated to AddCustomerActivity_Unbinder, which also undoes it on unbind.
 */
public final class AddCustomerActivity_ViewBinder implements ViewBinder<AddCustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerActivity target, Object source) {
    return new AddCustomerActivity_Unbinder<>(target, finder, source);
  }
}
