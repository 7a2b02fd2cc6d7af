package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder: each bind call creates a new AddGoodActivityBinding for the target.
 */
public final class AddGoodActivity_ViewBinder implements ViewBinder<AddGoodActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGoodActivity target, Object source) {
    return new AddGoodActivityBinding<>(target, finder, source);
  }
}
