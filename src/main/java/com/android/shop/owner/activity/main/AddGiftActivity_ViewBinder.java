package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder: each bind call creates a new AddGiftActivityUnbinder for the target.
 */
public final class AddGiftActivity_ViewBinder implements ViewBinder<AddGiftActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGiftActivity target, Object source) {
    return new AddGiftActivityUnbinder<>(target, finder, source);
  }
}
