/*
 * Connects ButterKnife to PayActivity: bind builds a PayActivityUnbinder from the target, finder
 * and source it receives and returns it, so the binding can be undone later.
 */
package com.android.shop.owner.activity.main.withdrawal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Constructing the unbinder performs all view lookups and click wiring for the activity.
 */
public final class PayActivity_ViewBinder
  implements ViewBinder<PayActivity>
{
  @Override
  public Unbinder bind(Finder finder, PayActivity target, Object source)
  {
    return new PayActivityUnbinder<>(target, finder, source);
  }
}
