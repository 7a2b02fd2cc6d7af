/*
 * binds seven views of a discount row holder, an OvalImageViews picture and six text views, by
 * resource ID as soon as it is constructed; unbind drops them all and then the target
 */
package com.android.shop.owner.adapter.main;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.OvalImageViews;

public class DiscountViewHolderUnbinder<T extends DiscountAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscountViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // the picture is looked up as OvalImageViews, so the view under img_head must be of that type
    // or the lookup throws instead of returning it
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", OvalImageViews.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvNewMoney = finder.findRequiredViewAsType(source, R.id.tv_new_money, "field 'tvNewMoney'", TextView.class);
    target.tvOldMoney = finder.findRequiredViewAsType(source, R.id.tv_old_money, "field 'tvOldMoney'", TextView.class);
    target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // throws on the second call, because the last step of unbind sets target to null
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvNewMoney = null;
    target.tvOldMoney = null;
    target.tvDiscount = null;
    target.tvCancle = null;

    this.target = null;
  }
}
