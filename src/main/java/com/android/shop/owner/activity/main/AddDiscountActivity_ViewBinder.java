package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder: each bind call creates a new AddDiscountActivityUnbinder for the target.
 */
public final class AddDiscountActivity_ViewBinder implements ViewBinder<AddDiscountActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDiscountActivity target, Object source) {
    return new AddDiscountActivityUnbinder<>(target, finder, source);
  }
}
