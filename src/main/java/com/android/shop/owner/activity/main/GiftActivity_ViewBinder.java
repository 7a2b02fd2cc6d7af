/*
 * Gives ButterKnife its binder for GiftActivity: bind wraps the target, finder and source in a
 * GiftActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftActivity_ViewBinder implements ViewBinder<GiftActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftActivity target, Object source) {
    return new GiftActivityBinding<>(target, finder, source);
  }
}
