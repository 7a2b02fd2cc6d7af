/*
 * Butter Knife binding for OrderActivity. The constructor immediately looks up the required tab
 * strip and pager and stores them in the activity's fields. unbind clears those fields and the
 * target.
 */
package com.android.shop.owner.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.android.shop.owner.view.CustomViewPager;
import com.android.shop.owner.view.PagerSlidingTabStrip;

public class OrderActivityUnbinder<T extends OrderActivity> implements Unbinder {
  protected T target;

  public OrderActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.pager = null;

    this.target = null;
  }
}
