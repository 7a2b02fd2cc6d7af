/*
 * Binds SettingActivity's title and version text, and sends back, seven setting rows and logout to
 * one onViewClicked. The constructor finds each view and attaches a listener that ignores quick
 * repeat taps. unbind nulls both fields, detaches every listener and drops the target, and a
 * second call throws.
 */
package com.android.shop.owner.activity.main.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

/**
 * Every row and the logout button go to the same onViewClicked, which switches on the view id.
 */
public class SettingActivityUnbinder<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields are kept only so unbind can remove each listener. Nothing else reads them.
   */
  private View linBackView;

  private View relShipView;

  private View relAgrement1View;

  private View relAgrement2View;

  private View relFeedbackView;

  private View relCancellationView;

  private View relServiceView;

  private View relCommissionView;

  private View tvLoginOutView;

  public SettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Only these two are given to the activity as fields. The rows below are bound for clicks
    // only.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Each required lookup fails, naming onViewClicked, if the layout is missing the id.
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_ship, "method 'onViewClicked'");
    relShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_agrement1, "method 'onViewClicked'");
    relAgrement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_agrement2, "method 'onViewClicked'");
    relAgrement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_feedback, "method 'onViewClicked'");
    relFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_cancellation, "method 'onViewClicked'");
    relCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_service, "method 'onViewClicked'");
    relServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_commission, "method 'onViewClicked'");
    relCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Logout is bound like the rows. Its behavior lives entirely in the activity's onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    tvLoginOutView = view;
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
    // unbind can run only once. After the target is cleared, another call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvVersion = null;

    // Every listener is removed, so no row keeps the activity reachable after unbind.
    linBackView.setOnClickListener(null);
    linBackView = null;
    relShipView.setOnClickListener(null);
    relShipView = null;
    relAgrement1View.setOnClickListener(null);
    relAgrement1View = null;
    relAgrement2View.setOnClickListener(null);
    relAgrement2View = null;
    relFeedbackView.setOnClickListener(null);
    relFeedbackView = null;
    relCancellationView.setOnClickListener(null);
    relCancellationView = null;
    relServiceView.setOnClickListener(null);
    relServiceView = null;
    relCommissionView.setOnClickListener(null);
    relCommissionView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;

    // Cleared last, so the check above catches a repeated call.
    this.target = null;
  }
}
