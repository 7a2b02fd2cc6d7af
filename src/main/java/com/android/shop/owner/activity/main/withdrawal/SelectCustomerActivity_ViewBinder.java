/*
 * Lets ButterKnife bind a SelectCustomerActivity: bind wraps the target, finder and source in a
 * SelectCustomerActivityUnbinder and returns it for a later unbind.
 */
package com.android.shop.owner.activity.main.withdrawal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Constructing the unbinder performs all view lookups and click wiring for the activity.
 */
public final class SelectCustomerActivity_ViewBinder
  implements ViewBinder<SelectCustomerActivity>
{
  @Override
  public Unbinder bind(Finder finder, SelectCustomerActivity target, Object source)
  {
    return new SelectCustomerActivityUnbinder<>(target, finder, source);
  }
}
