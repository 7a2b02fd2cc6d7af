/*
 * Gives ButterKnife a binder for GiftFragment: bind passes target, finder and source to a new
 * GiftFragmentUnbinder and returns it.
 */
package com.android.shop.owner.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftFragment_ViewBinder implements ViewBinder<GiftFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftFragment target, Object source) {
    return new GiftFragmentUnbinder<>(target, finder, source);
  }
}
