/*
 * Binds and releases the four views of one goods row in OrderDetails_Good_Adapter: image, title,
 * price and count. OrderDetails_Good_Adapter$ViewHolder_ViewBinder creates it. unbind nulls the
 * fields and throws if the bindings were already cleared.
 */
package com.android.shop.owner.adapter.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class OrderDetailsGoodViewHolderUnbinder<T extends OrderDetails_Good_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderDetailsGoodViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type there.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCount = null;

    this.target = null;
  }
}
