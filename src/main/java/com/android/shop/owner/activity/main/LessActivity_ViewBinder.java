/*
 * Gives ButterKnife its binder for LessActivity: bind wraps the target, finder and source in a
 * LessActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LessActivity_ViewBinder implements ViewBinder<LessActivity> {
  @Override
  public Unbinder bind(Finder finder, LessActivity target, Object source) {
    return new LessActivityBinding<>(target, finder, source);
  }
}
