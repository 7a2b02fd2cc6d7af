/*
 * Butter Knife's bind entry for SearchCustomerActivity. It returns a SearchCustomerActivityBinder
 * built from the same target, finder and source, and that object is the Unbinder the caller later
 * releases.
 */
package com.android.shop.owner.activity.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCustomerActivity_ViewBinder implements ViewBinder<SearchCustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchCustomerActivity target, Object source) {
    return new SearchCustomerActivityBinder<>(target, finder, source);
  }
}
