/*
 * Butter Knife's entry for FeedBackActivity; each bind call returns a new FeedBackActivityUnbinder
 * for the given target and source.
 */
package com.android.shop.owner.activity.main.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackActivity_ViewBinder implements ViewBinder<FeedBackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackActivity target, Object source) {
    return new FeedBackActivityUnbinder<>(target, finder, source);
  }
}
