/*
 * Hands Butter Knife a WxActivityUnbinder for WxActivity; that unbinder's constructor does all
 * view lookups and listener setup.
 */
package com.android.shop.owner.activity.main.withdrawal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WxActivity_ViewBinder
  implements ViewBinder<WxActivity>
{
  @Override
  public Unbinder bind(Finder finder, WxActivity target, Object source)
  {
    return new WxActivityUnbinder<>(target, finder, source);
  }
}
