/*
 * Binds the type, status and money text views of a row into a WithdrawalAdapter.ViewHolder when
 * constructed. unbind nulls the three fields and then the stored target, after which any further
 * unbind throws.
 */
package com.android.shop.owner.adapter.main;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class WithdrawalViewHolderUnbinder<T extends WithdrawalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WithdrawalViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing or mistyped view makes findRequiredViewAsType throw, leaving the later fields
    // unset.
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvStatus = null;
    target.tvMoney = null;

    this.target = null;
  }
}
