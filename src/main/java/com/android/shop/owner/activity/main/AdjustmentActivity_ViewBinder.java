/*
 * ButterKnife binder hook for AdjustmentActivity: bind passes the target, finder and source to a
 * new AdjustmentActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdjustmentActivity_ViewBinder implements ViewBinder<AdjustmentActivity> {
  @Override
  public Unbinder bind(Finder finder, AdjustmentActivity target, Object source) {
    return new AdjustmentActivityBinding<>(target, finder, source);
  }
}
