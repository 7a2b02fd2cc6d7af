/*
 * Butter Knife entry point for OngoingFragment: bind builds an OngoingFragmentUnbinder, which does
 * the lookups and is returned for the later unbind.
 */
package com.android.shop.owner.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OngoingFragment_ViewBinder implements ViewBinder<OngoingFragment> {
  @Override public Unbinder bind(Finder finder, OngoingFragment target, Object source) {
    return new OngoingFragmentUnbinder<>(target, finder, source);
  }
}
