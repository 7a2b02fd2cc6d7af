/*
 * Binds the title and money TextViews of an OrderDetails_specials_Adapter row and clears them on
 * unbind, which may run only once. OrderDetails_specials_Adapter$ViewHolder_ViewBinder creates it.
 */
package com.android.shop.owner.adapter.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class OrderDetailsSpecialsViewHolderUnbinder<T extends OrderDetails_specials_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderDetailsSpecialsViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMoney = null;

    // Nulling the target last makes any later unbind hit the throw above.
    this.target = null;
  }
}
