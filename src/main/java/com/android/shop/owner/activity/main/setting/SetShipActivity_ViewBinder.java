/*
 * Butter Knife's entry for SetShipActivity; bind returns a new SetShipActivityUnbinder for the
 * target and its source.
 */
package com.android.shop.owner.activity.main.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetShipActivity_ViewBinder implements ViewBinder<SetShipActivity> {
  @Override
  public Unbinder bind(Finder finder, SetShipActivity target, Object source) {
    return new SetShipActivityUnbinder<>(target, finder, source);
  }
}
