/*
 * Butter Knife entry point for UpGoodsActivity: bind creates an UpGoodsActivityUnbinder that
 * performs the lookups against source and returns it for later unbinding.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpGoodsActivity_ViewBinder implements ViewBinder<com.android.shop.owner.activity.main.UpGoodsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.android.shop.owner.activity.main.UpGoodsActivity target, Object source) {
    return new com.android.shop.owner.activity.main.UpGoodsActivityUnbinder<>(target, finder, source);
  }
}
