/*
 * Gives ButterKnife a binder for LessFragment: bind passes target, finder and source to a new
 * LessFragmentUnbinder and returns it.
 */
package com.android.shop.owner.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LessFragment_ViewBinder implements ViewBinder<LessFragment> {
  @Override
  public Unbinder bind(Finder finder, LessFragment target, Object source) {
    return new LessFragmentUnbinder<>(target, finder, source);
  }
}
