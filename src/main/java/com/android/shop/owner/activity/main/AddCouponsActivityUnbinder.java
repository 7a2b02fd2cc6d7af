/*
 * Connects an AddCouponsActivity to its layout through Butter Knife. The constructor looks up the
 * required views in source through the Finder and stores them in the target's fields. It also
 * sends clicks on the back and submit views to the target's onViewClicked, using debouncing
 * listeners. Those two clickable views are kept here so that unbind can later remove their
 * listeners. unbind clears every reference it set and then drops the target, so a second call
 * throws IllegalStateException.
 */
package com.android.shop.owner.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class AddCouponsActivityUnbinder<T extends AddCouponsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the target has no field for the back view.
   */
  private View viewLinBack;

  private View viewTvSubmit;

  public AddCouponsActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCouponMoney = finder.findRequiredViewAsType(source, R.id.et_coupon_money, "field 'etCouponMoney'", EditText.class);
    target.etFullMoney = finder.findRequiredViewAsType(source, R.id.et_full_money, "field 'etFullMoney'", EditText.class);
    target.etDay = finder.findRequiredViewAsType(source, R.id.et_day, "field 'etDay'", EditText.class);
    target.listGroup = finder.findRequiredViewAsType(source, R.id.list_group, "field 'listGroup'", ListView.class);
    // A required lookup fails at bind time if the layout lacks this id, rather than returning
    // null.
    View view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    viewLinBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this is how repeated unbinding is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etCouponMoney = null;
    target.etFullMoney = null;
    target.etDay = null;
    target.listGroup = null;

    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    // Cleared last, after the views are released, so the already-cleared check above stays
    // accurate.
    this.target = null;
  }
}
