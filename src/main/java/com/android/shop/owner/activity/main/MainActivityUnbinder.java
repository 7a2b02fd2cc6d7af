/*
 * Connects the main screen's views to a MainActivity instance and detaches them again. The
 * constructor looks up each required view in the given source, writes eleven of them into the
 * activity's fields and installs a click listener on thirteen views that forwards to the
 * activity's single onViewClicked handler. It keeps those thirteen clickable views in its own
 * fields so that unbind can remove their listeners later. After unbind has run once, the
 * activity's view fields are null and a second unbind throws.
 */
package com.android.shop.owner.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.OvalImageViews;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Holds the binding state for one activity; it is used once, bound in the constructor and cleared
 * by a single unbind call.
 */
public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here, not only in the activity, because most of them have no
   * field there and unbind still has to detach their listeners.
   */
  private View imgOpenView;

  private View tvEditView;

  private View tvSettingView;

  private View tvShareView;

  private View tvWithdrawalView;

  private View tvAddView;

  private View tvShelvesView;

  private View tvOffView;

  private View tvAdjustmentView;

  private View tvLessView;

  private View tvZheView;

  private View tvCoupobView;

  private View tvGiftView;

  /**
   * Each findRequiredView lookup throws if the id is missing from the source; its description
   * string names the field or method in that error, so a broken layout fails at bind time rather
   * than at first use.
   */
  public MainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The plain display views are found and cast to their declared type in one step, and the
    // result is written straight into the activity's package-visible fields.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgUser = finder.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", OvalImageViews.class);
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDistribution = finder.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // img_open is both a field and a click target, so it is looked up once, then cast for the
    // field and kept untyped for listener removal.
    view = finder.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = finder.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // has finished dispatching; every button here shares onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvEarnings = finder.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
    target.tvTotalEarnings = finder.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'tvTotalEarnings'", TextView.class);
    target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.viewOrder = finder.findRequiredViewAsType(source, R.id.view_order, "field 'viewOrder'", LineChartView.class);
    // From here on the views are only click targets, with no field in the activity, so only the
    // listener and the local reference are set.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shelves, "method 'onViewClicked'");
    tvShelvesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_off, "method 'onViewClicked'");
    tvOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adjustment, "method 'onViewClicked'");
    tvAdjustmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_less, "method 'onViewClicked'");
    tvLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhe, "method 'onViewClicked'");
    tvZheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupob, "method 'onViewClicked'");
    tvCoupobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gift, "method 'onViewClicked'");
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first the activity's view fields, then the stored
   * listener views; each listener is removed before its reference is dropped, so the view no
   * longer points back to the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target is gone, fails fast instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.imgUser = null;
    target.tvScore = null;
    target.tvDistribution = null;
    target.tvAddress = null;
    target.imgOpen = null;
    target.tvBalance = null;
    target.tvEarnings = null;
    target.tvTotalEarnings = null;
    target.tvGold = null;
    target.viewOrder = null;

    // setOnClickListener(null) releases the anonymous listener, which captures the target
    // activity.
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvShelvesView.setOnClickListener(null);
    tvShelvesView = null;
    tvOffView.setOnClickListener(null);
    tvOffView = null;
    tvAdjustmentView.setOnClickListener(null);
    tvAdjustmentView = null;
    tvLessView.setOnClickListener(null);
    tvLessView = null;
    tvZheView.setOnClickListener(null);
    tvZheView = null;
    tvCoupobView.setOnClickListener(null);
    tvCoupobView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;

    // Clearing the target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
