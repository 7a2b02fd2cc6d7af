/*
 * Gives ButterKnife its binder for EditStoreActivity: bind wraps the target, finder and source in
 * an EditStoreActivityBinding and returns it as the Unbinder.
 */
package com.android.shop.owner.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditStoreActivity_ViewBinder implements ViewBinder<EditStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, EditStoreActivity target, Object source) {
    return new EditStoreActivityBinding<>(target, finder, source);
  }
}
