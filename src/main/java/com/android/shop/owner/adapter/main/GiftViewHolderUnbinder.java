/*
 * binds a gift row holder's picture and five text views by resource ID on construction; unbind
 * nulls each of them and then the target, after which a further unbind throws
 */
package com.android.shop.owner.adapter.main;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.OvalImageViews;

public class GiftViewHolderUnbinder<T extends GiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GiftViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // every lookup here is required: a missing ID, or a view of another type, stops construction
    // with an exception naming the quoted field
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", OvalImageViews.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvMoney = null;
    target.tvDiscount = null;
    target.tvCancle = null;

    // clearing the target last is what makes the null check above reject a repeat call
    this.target = null;
  }
}
