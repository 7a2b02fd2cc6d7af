package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder: each bind call creates a new AddDiscountActivity_ViewBinding for the target.
 */
public final class AddDiscountActivity_ViewBinder implements ViewBinder<AddDiscountActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDiscountActivity target, Object source) {
    return new AddDiscountActivity_ViewBinding<>(target, finder, source);
  }
}
