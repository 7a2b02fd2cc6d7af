/*
 * Butter Knife binding for OrderDetailsActivity. The constructor finds each required view, casts
 * it into the activity's field, and gives the four clickable views a DebouncingOnClickListener
 * that forwards to onViewClicked. It keeps its own references to those four views so unbind can
 * remove their listeners. unbind works once: it nulls every bound field, detaches the listeners
 * and clears target, so a second call throws IllegalStateException.
 */
package com.android.shop.owner.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.ClickTextView;
import com.ixlevan.utils.library.view.MeasureListView;

public class OrderDetailsActivityUnbinder<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The four views holding listeners are kept here because lin_back and img_add_user have no field
   * on the activity. unbind needs all four to detach their listeners.
   */
  private View cancelOrderView;

  private View playView;

  private View backView;

  private View addUserView;

  /**
   * target is final because each anonymous listener captures it to call onViewClicked.
   */
  public OrderDetailsActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MeasureListView.class);
    target.tvShipMoney = finder.findRequiredViewAsType(source, R.id.tv_ship_money, "field 'tvShipMoney'", TextView.class);
    target.listDiscount = finder.findRequiredViewAsType(source, R.id.list_discount, "field 'listDiscount'", MeasureListView.class);
    target.tvSpecialAmount = finder.findRequiredViewAsType(source, R.id.tv_special_amount, "field 'tvSpecialAmount'", TextView.class);
    target.tvTotalAmount = finder.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvGetType = finder.findRequiredViewAsType(source, R.id.tv_get_type, "field 'tvGetType'", TextView.class);
    target.relShip = finder.findRequiredViewAsType(source, R.id.rel_ship, "field 'relShip'", RelativeLayout.class);
    target.relShipMoney = finder.findRequiredViewAsType(source, R.id.rel_ship_money, "field 'relShipMoney'", RelativeLayout.class);
    // One variable is reused for each clickable lookup. Each time, it is stored in the matching
    // private field before being overwritten.
    View view;
    // The view is looked up uncast first, so the same View can be both stored for unbind and given
    // a listener. castView then fills the typed field. The description string names both the field
    // and the method, for the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.tv_cancle_order, "field 'tvCancleOrder' and method 'onViewClicked'");
    target.tvCancleOrder = finder.castView(view, R.id.tv_cancle_order, "field 'tvCancleOrder'", ClickTextView.class);
    cancelOrderView = view;
    // The debouncing listener blocks further clicks until the one being handled has finished, so a
    // quick double tap does not send an order action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = finder.castView(view, R.id.tv_play, "field 'tvPlay'", ClickTextView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linPlay = finder.findRequiredViewAsType(source, R.id.lin_play, "field 'linPlay'", LinearLayout.class);
    // lin_back and img_add_user bind only the click method, so no activity field is assigned for
    // them.
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_add_user, "method 'onViewClicked'");
    addUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Fields are nulled before the listeners are removed. The listeners call target.onViewClicked,
   * so once they are detached no click can reach the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvPayType = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.listView = null;
    target.tvShipMoney = null;
    target.listDiscount = null;
    target.tvSpecialAmount = null;
    target.tvTotalAmount = null;
    target.tvGetType = null;
    target.relShip = null;
    target.relShipMoney = null;
    target.tvCancleOrder = null;
    target.tvPlay = null;
    target.linPlay = null;

    // These fields were assigned in the constructor, so they are non-null on the first unbind.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
    addUserView.setOnClickListener(null);
    addUserView = null;

    this.target = null;
  }
}
