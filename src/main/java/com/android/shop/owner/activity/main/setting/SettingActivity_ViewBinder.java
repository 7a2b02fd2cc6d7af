/*
 * Butter Knife's entry for SettingActivity; bind creates a SettingActivityUnbinder that wires its
 * title, version text and click rows.
 */
package com.android.shop.owner.activity.main.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivityUnbinder<>(target, finder, source);
  }
}
