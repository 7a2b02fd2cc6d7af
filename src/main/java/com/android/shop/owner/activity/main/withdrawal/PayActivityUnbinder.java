/*
 * Wires a PayActivity to its layout: the constructor looks up five views by id and stores them in
 * the activity's fields. It then puts debounced click listeners on the back and submit views, and
 * both hand the clicked view to the activity's onViewClicked, which must tell them apart by id.
 * unbind undoes all of this and can run only once per instance.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class PayActivityUnbinder<T extends PayActivity>
  implements Unbinder
{
  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this view.
   */
  private View backView;
  protected T target;
  private View submitView;
  
  public PayActivityUnbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each required lookup throws if the id is missing from source and uses the quoted text in its
    // message, so a layout lacking any of these views fails at bind time.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    this.backView = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // on submit reaches the activity once.
    this.backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    this.submitView = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    this.submitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails loudly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvTitle = null;
    target.etMobile = null;
    target.etMoney = null;
    target.tvAccount = null;
    target.tvBalance = null;
    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener captures the activity.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.target = null;
  }
}
