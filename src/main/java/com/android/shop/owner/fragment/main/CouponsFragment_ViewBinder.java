/*
 * Gives ButterKnife a binder for CouponsFragment: bind passes target, finder and source to a new
 * CouponsFragmentUnbinder and returns it.
 */
package com.android.shop.owner.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponsFragment_ViewBinder implements ViewBinder<CouponsFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponsFragment target, Object source) {
    return new CouponsFragmentUnbinder<>(target, finder, source);
  }
}
