/*
 * Butter Knife's entry for CancellationActivity; each bind call creates a fresh
 * CancellationActivityUnbinder, which does the lookups and wiring.
 */
package com.android.shop.owner.activity.main.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancellationActivity_ViewBinder implements ViewBinder<CancellationActivity> {
  @Override
  public Unbinder bind(Finder finder, CancellationActivity target, Object source) {
    return new CancellationActivityUnbinder<>(target, finder, source);
  }
}
