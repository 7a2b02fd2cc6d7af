/*
 * Butter Knife entry point for YfhFragment: bind returns a YfhFragmentUnbinder built from target,
 * finder and source.
 */
package com.android.shop.owner.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YfhFragment_ViewBinder implements ViewBinder<YfhFragment> {
  @Override public Unbinder bind(Finder finder, YfhFragment target, Object source) {
    return new YfhFragmentUnbinder<>(target, finder, source);
  }
}
