/*
 * ButterKnife binder hook for AddLessActivity: bind hands the target, finder and source to a new
 * AddLessActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLessActivity_ViewBinder implements ViewBinder<AddLessActivity> {
  @Override
  public Unbinder bind(Finder finder, AddLessActivity target, Object source) {
    return new AddLessActivityBinding<>(target, finder, source);
  }
}
