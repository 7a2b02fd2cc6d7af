/*
 * ButterKnife binder hook for DiscountActivity: bind passes the target, finder and source to a new
 * DiscountActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountActivity_ViewBinder implements ViewBinder<DiscountActivity> {
  @Override
  public Unbinder bind(Finder finder, DiscountActivity target, Object source) {
    return new DiscountActivityBinding<>(target, finder, source);
  }
}
