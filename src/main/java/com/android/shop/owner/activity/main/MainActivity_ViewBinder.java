/*
 * Butter Knife entry point for MainActivity: bind builds a MainActivityUnbinder that does the view
 * lookups against source and returns it for later unbinding.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<com.android.shop.owner.activity.main.MainActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.android.shop.owner.activity.main.MainActivity target, Object source) {
    return new com.android.shop.owner.activity.main.MainActivityUnbinder<>(target, finder, source);
  }
}
