/*
 * Gives ButterKnife a binder for DiscountFragment: bind passes target, finder and source to a new
 * DiscountFragmentUnbinder and returns it.
 */
package com.android.shop.owner.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountFragment_ViewBinder implements ViewBinder<DiscountFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscountFragment target, Object source) {
    return new DiscountFragmentUnbinder<>(target, finder, source);
  }
}
