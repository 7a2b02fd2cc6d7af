/*
 * Attaches the eight view fields of a YfhAdapter.ViewHolder, tvPlay among them, to the views of
 * one row, and later detaches them. Each view is found by id in source through the Finder. unbind
 * nulls those fields and the held target.
 */
package com.android.shop.owner.adapter.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.CircleImageView;

public class YfhViewHolderUnbinder<T extends YfhAdapter.ViewHolder> implements Unbinder {
  /**
   * Becomes null after unbind; it is the only state this object keeps.
   */
  protected T target;

  public YfhViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another class; the quoted
    // text names the field in that error.
    target.imgUser = finder.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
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

    // Clearing target turns any repeated unbind into an IllegalStateException.
    this.target = null;
  }
}
