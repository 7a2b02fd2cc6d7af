/*
 * Butter Knife's entry for ServiceActivity; bind creates a ServiceActivityUnbinder that wires its
 * web view, title and back row.
 */
package com.android.shop.owner.activity.main.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceActivity_ViewBinder implements ViewBinder<ServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceActivity target, Object source) {
    return new ServiceActivityUnbinder<>(target, finder, source);
  }
}
