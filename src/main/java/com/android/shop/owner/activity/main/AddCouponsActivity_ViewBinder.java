package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder: each bind call creates a new AddCouponsActivityUnbinder for the target.
 */
public final class AddCouponsActivity_ViewBinder implements ViewBinder<AddCouponsActivity> {
  @Override
  public Unbinder bind(Finder finder, AddCouponsActivity target, Object source) {
    return new AddCouponsActivityUnbinder<>(target, finder, source);
  }
}
