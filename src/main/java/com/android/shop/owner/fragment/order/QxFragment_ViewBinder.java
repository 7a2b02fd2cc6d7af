/*
 * Butter Knife entry point for QxFragment: bind builds a QxFragmentUnbinder, which fills the
 * fields and is returned for unbind.
 */
package com.android.shop.owner.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QxFragment_ViewBinder implements ViewBinder<QxFragment> {
  @Override public Unbinder bind(Finder finder, QxFragment target, Object source) {
    return new QxFragmentUnbinder<>(target, finder, source);
  }
}
