/*
 * Butter Knife's bind entry for SendCouponsActivity. It returns a SendCouponsActivityBinder
 * created with the same target, finder and source, as the Unbinder for that binding.
 */
package com.android.shop.owner.activity.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendCouponsActivity_ViewBinder implements ViewBinder<SendCouponsActivity> {
  @Override
  public Unbinder bind(Finder finder, SendCouponsActivity target, Object source) {
    return new SendCouponsActivityBinder<>(target, finder, source);
  }
}
