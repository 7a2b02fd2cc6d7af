/*
 * Lets ButterKnife bind a CompleteOrderAdapter.ViewHolder by passing the finder, holder and source
 * straight to a new CompleteOrderViewHolderUnbinder and returning that object as the Unbinder.
 */
package com.android.shop.owner.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteOrderAdapter$ViewHolder_ViewBinder
    implements ViewBinder<CompleteOrderAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompleteOrderAdapter.ViewHolder target, Object source) {
    return new CompleteOrderViewHolderUnbinder<>(target, finder, source);
  }
}
