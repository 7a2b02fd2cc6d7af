/*
 * Binds ServiceActivity's web view and title, and sends back taps to it. unbind clears them and
 * can only be called once.
 */
package com.android.shop.owner.activity.main.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

/**
 * Back is the only click; its onViewClicked takes no argument.
 */
public class ServiceActivityUnbinder<T extends ServiceActivity> implements Unbinder {
  protected T target;

  private View linBackView;

  public ServiceActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup fails at once if the layout has no webView of type WebView.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view that was tapped is not passed on, since back is the only click handled.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets the target to null, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tvTitle = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    linBackView.setOnClickListener(null);
    linBackView = null;

    this.target = null;
  }
}
