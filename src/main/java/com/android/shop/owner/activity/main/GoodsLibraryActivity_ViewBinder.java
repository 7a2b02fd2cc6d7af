/*
 * Gives ButterKnife its binder for GoodsLibraryActivity: bind wraps the target, finder and source
 * in a GoodsLibraryActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsLibraryActivity_ViewBinder implements ViewBinder<GoodsLibraryActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsLibraryActivity target, Object source) {
    return new GoodsLibraryActivityBinding<>(target, finder, source);
  }
}
