/*
 * Binds the eight view fields of a DfhAdapter.ViewHolder to a row view and releases them later.
 * These are the seven ids shared with CompleteOrderViewHolderUnbinder plus tv_play. The
 * constructor does every lookup at once, so a layout missing any of these ids fails at
 * construction. unbind must come after construction and may run only once.
 */
package com.android.shop.owner.adapter.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.CircleImageView;

public class DfhViewHolderUnbinder<T extends DfhAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null only between construction and the first call to unbind.
   */
  protected T target;

  public DfhViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imgUser = finder.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // tv_play is the one lookup this holder adds beyond the ids bound by
    // CompleteOrderViewHolderUnbinder.
    target.tvPlay = finder.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgUser = null;
    target.tvName = null;
    target.tvStatus = null;
    target.imgHead = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvMoney = null;
    target.tvPlay = null;

    // The target reference is cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
