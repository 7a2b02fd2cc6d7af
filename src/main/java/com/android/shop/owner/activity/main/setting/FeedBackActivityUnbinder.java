/*
 * Binds FeedBackActivity's title and content fields and sends back and submit clicks to it. unbind
 * reverses all of this, and it can only be called once.
 */
package com.android.shop.owner.activity.main.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

/**
 * Back and submit both go to onViewClicked, which switches on the view id.
 */
public class FeedBackActivityUnbinder<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View linBackView;

  private View tvSubmitView;

  /**
   * Each view is looked up once. The click views are kept only so unbind can detach their
   * listeners.
   */
  public FeedBackActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the view is missing or has the
    // wrong type.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    // DebouncingOnClickListener drops further taps that come in quick succession, so one press
    // does not submit twice.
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
    // The target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etContent = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
