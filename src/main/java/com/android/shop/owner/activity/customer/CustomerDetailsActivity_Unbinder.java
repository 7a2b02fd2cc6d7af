/*
 * Connects a CustomerDetailsActivity to its layout. The title, remark and group views are stored
 * in the activity's fields, and five views (group, back, submit, send and change) get debounced
 * listeners that forward to the activity's onViewClicked, where a switch on the view id picks the
 * action. The constructor does every lookup at bind time, so an id absent from the layout fails
 * then. unbind reverses all of it once, clearing both fields and listeners.
 */
package com.android.shop.owner.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class CustomerDetailsActivity_Unbinder<T extends CustomerDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views. Only tv_type also has a field on the activity; the
   * rest can be reached only from here.
   */
  private View tvTypeView;

  private View linBackView;

  private View tvSubmitView;

  private View tvSendView;

  private View tvChangeView;

  public CustomerDetailsActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    // One lookup serves both the tvType field and the click listener, and castView checks that the
    // view really is a TextView.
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
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    tvChangeView = view;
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
    // A second call finds target already null and throws rather than acting on the views cleared
    // below.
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
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;

    this.target = null;
  }
}
