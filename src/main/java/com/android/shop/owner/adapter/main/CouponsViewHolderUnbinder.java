/*
 * binds the four text views of a coupon row holder by resource ID in the constructor and releases
 * them in unbind, which works once per instance
 */
package com.android.shop.owner.adapter.main;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class CouponsViewHolderUnbinder<T extends CouponsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CouponsViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // the quoted text names the field in the error raised when the source lacks that ID, so a
    // layout missing any of these IDs cannot be bound
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // a second call finds target already null and throws here instead of doing nothing
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvDes = null;
    target.tvTime = null;
    target.tvCancle = null;

    this.target = null;
  }
}
