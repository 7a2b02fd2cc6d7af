/*
 * Binds three text views of a row to a LessAdapter.ViewHolder's fields when constructed, and
 * clears them on unbind. The stored target is the only state, and it is non-null exactly while the
 * bindings are live.
 */
package com.android.shop.owner.adapter.main;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class LessViewHolderUnbinder<T extends LessAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LessViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvDes = null;
    target.tvCancle = null;

    this.target = null;
  }
}
