/*
 * Wires an AddCustomerActivity to its layout. The constructor looks up the title, name and type
 * views into the activity's fields, then attaches click listeners to the type, back and submit
 * views, and each listener forwards to the activity's single onViewClicked. The views that got
 * listeners are kept in private fields so unbind can detach them later. unbind then nulls the
 * activity's fields and its own, and it may only run once.
 */
package com.android.shop.owner.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class AddCustomerActivity_Unbinder<T extends AddCustomerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the same view object is also stored in
   * target.tvType.
   */
  private View tvTypeView;

  private View linBackView;

  private View tvSubmitView;

  public AddCustomerActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    // tv_type is both a field and a click source, so it is fetched once as a plain View and then
    // cast, sharing a single lookup.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvName = null;
    target.tvType = null;

    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
