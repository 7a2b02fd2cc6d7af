/*
 * ButterKnife binder hook for DownGoodsActivity: bind passes the target, finder and source to a
 * new DownGoodsActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownGoodsActivity_ViewBinder implements ViewBinder<DownGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, DownGoodsActivity target, Object source) {
    return new DownGoodsActivityBinding<>(target, finder, source);
  }
}
