/*
 * Wires a DjdAdapter.ViewHolder to nine views of a row: the shared order-card ids plus two action
 * labels, tv_play1 and tv_play2. The constructor looks up each view with findRequiredViewAsType,
 * so the first missing or mistyped view aborts binding. unbind drops every view reference and then
 * the target, and a repeat call throws.
 */
package com.android.shop.owner.adapter.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.CircleImageView;

public class DjdViewHolderUnbinder<T extends DjdAdapter.ViewHolder> implements Unbinder {
  /**
   * Also serves as the bound or unbound state that unbind checks.
   */
  protected T target;

  public DjdViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imgUser = finder.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Two action labels are bound here, where DfhViewHolderUnbinder binds a single tv_play.
    target.tvPlay1 = finder.findRequiredViewAsType(source, R.id.tv_play1, "field 'tvPlay1'", TextView.class);
    target.tvPlay2 = finder.findRequiredViewAsType(source, R.id.tv_play2, "field 'tvPlay2'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the reference has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgUser = null;
    target.tvName = null;
    target.tvStatus = null;
    target.imgHead = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvPlay1 = null;
    target.tvPlay2 = null;
    target.tvMoney = null;

    this.target = null;
  }
}
