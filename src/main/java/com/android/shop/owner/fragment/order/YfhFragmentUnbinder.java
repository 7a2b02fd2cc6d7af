/*
 * Ties a YfhFragment to its ListView, MyRefreshLayout and TextView for ButterKnife. The
 * constructor fills the three fields from the inflated view, and unbind nulls them again.
 */
package com.android.shop.owner.fragment.order;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.MyRefreshLayout;

/**
 * Assigns listView, reList and tvNo from the inflated view. Each must exist, or the lookup throws
 * naming the field.
 */
public class YfhFragmentUnbinder<T extends YfhFragment> implements Unbinder {
  protected T target;

  public YfhFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.reList = finder.findRequiredViewAsType(source, R.id.re_list, "field 'reList'", MyRefreshLayout.class);
    target.tvNo = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the fragment instance lives on.
    target.listView = null;
    target.reList = null;
    target.tvNo = null;

    this.target = null;
  }
}
