/*
 * binds a goods library row holder's plain view, name text and linear layout by resource ID;
 * unbind clears them and the target, so it can run only once
 */
package com.android.shop.owner.adapter.main;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class GoodsLibraryViewHolderUnbinder<T extends GoodsLibraryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GoodsLibraryViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // looked up without a type, so any View found under R.id.view is accepted
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lin = finder.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.tvName = null;
    target.lin = null;

    this.target = null;
  }
}
