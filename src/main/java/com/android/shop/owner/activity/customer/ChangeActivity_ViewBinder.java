/*
 * Lets ButterKnife bind ChangeActivity. Each bind call makes a new unbinder for the given target
 * and source.
 */
package com.android.shop.owner.activity.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is delegated to ChangeActivity_Unbinder, which also undoes it on unbind.
 */
public final class ChangeActivity_ViewBinder implements ViewBinder<ChangeActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeActivity target, Object source) {
    return new ChangeActivity_Unbinder<>(target, finder, source);
  }
}
