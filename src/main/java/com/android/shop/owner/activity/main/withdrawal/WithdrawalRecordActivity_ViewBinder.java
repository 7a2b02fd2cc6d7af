/*
 * Gives Butter Knife an Unbinder for WithdrawalRecordActivity by building a
 * WithdrawalRecordActivityUnbinder, whose constructor does every lookup and listener setup.
 */
package com.android.shop.owner.activity.main.withdrawal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawalRecordActivity_ViewBinder
  implements ViewBinder<WithdrawalRecordActivity>
{
  @Override
  public Unbinder bind(Finder finder, WithdrawalRecordActivity target, Object source)
  {
    return new WithdrawalRecordActivityUnbinder<>(target, finder, source);
  }
}
