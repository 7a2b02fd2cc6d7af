/*
 * Binds the fragment's listView, reList and tvNo fields to required views looked up by id in
 * source, and clears them through the Unbinder contract. After unbind nulls the fields and the
 * target, any further unbind throws IllegalStateException.
 */
package com.android.shop.owner.fragment.main;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.MyRefreshLayout;

public class LessFragmentUnbinder<T extends LessFragment> implements Unbinder {
  protected T target;

  public LessFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // This throws if the id has no view in source or the view has another type, with the quoted
    // field named in the message.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.reList = finder.findRequiredViewAsType(source, R.id.re_list, "field 'reList'", MyRefreshLayout.class);
    target.tvNo = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.reList = null;
    target.tvNo = null;

    this.target = null;
  }
}
