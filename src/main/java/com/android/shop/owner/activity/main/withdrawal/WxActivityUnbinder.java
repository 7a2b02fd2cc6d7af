/*
 * Binds WxActivity's title, customer, amount and balance views into its fields. It attaches
 * debounced click listeners to the customer, back and submit views, and each listener passes the
 * clicked view to onViewClicked, which switches on its id. unbind clears the four fields and three
 * listeners, then nulls the target, so a repeat call throws.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class WxActivityUnbinder<T extends WxActivity>
  implements Unbinder
{
  /**
   * Back and submit have no field in the activity, so these references exist only for unbind;
   * customerView is the same object as tvCustomer.
   */
  private View backView;
  private View customerView;
  protected T target;
  private View submitView;
  
  public WxActivityUnbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_customer is both a field and a click target, so it is looked up once, cast to TextView
    // for the field, and the same view gets the listener.
    View view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    this.customerView = view;
    this.customerView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // A tap here reaches the tv_customer case in onViewClicked, which opens the customer
        // picker.
        target.onViewClicked(clickedView);
      }
    });
    // onViewClicked parses this field's text as the withdrawal amount, so the id must point at the
    // amount input.
    target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    this.backView = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    this.backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    this.submitView = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    this.submitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // The check works because the target is nulled as the last step of unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvTitle = null;
    target.tvCustomer = null;
    target.etMoney = null;
    target.tvBalance = null;
    // Listeners are cleared before the references are dropped, because each anonymous listener
    // holds the activity.
    this.customerView.setOnClickListener(null);
    this.customerView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.target = null;
  }
}
