/*
 * Hooks WithdrawalActivity into ButterKnife: bind passes the target, finder and source to a new
 * WithdrawalActivityUnbinder and returns that unbinder to the caller.
 */
package com.android.shop.owner.activity.main.withdrawal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Constructing the unbinder performs all view lookups and click wiring for the activity.
 */
public final class WithdrawalActivity_ViewBinder
  implements ViewBinder<WithdrawalActivity>
{
  @Override
  public Unbinder bind(Finder finder, WithdrawalActivity target, Object source)
  {
    return new WithdrawalActivityUnbinder<>(target, finder, source);
  }
}
