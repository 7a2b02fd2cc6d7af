/*
 * Attaches click listeners for the back and confirm views of a CancellationActivity, both
 * forwarding to its onViewClicked handler. It keeps the two views so that unbind can remove the
 * listeners and clear the target. It writes no fields into the activity, so unbind clears nothing
 * there.
 */
package com.android.shop.owner.activity.main.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class CancellationActivityUnbinder<T extends CancellationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View linBackView;

  private View tvConfirmView;

  /**
   * Both views must exist in the source, or findRequiredView throws with the quoted method name.
   */
  public CancellationActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    linBackView.setOnClickListener(null);
    linBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
