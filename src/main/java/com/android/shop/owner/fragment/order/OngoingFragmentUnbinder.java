/*
 * Connects an OngoingFragment to its nine views and its four tab containers. The constructor
 * writes each found view into a target field, then gives each container a debounced click listener
 * that forwards to onViewClicked. The containers are also kept here, because only this object
 * holds them; unbind uses them to remove the listeners after nulling the target's fields, and
 * drops target last so a repeated unbind throws.
 */
package com.android.shop.owner.fragment.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class OngoingFragmentUnbinder<T extends OngoingFragment> implements Unbinder {
  protected T target;

  /**
   * Tab containers kept only so unbind can detach their click listeners.
   */
  private View linDjd;

  private View linDfh;

  private View linYfh;

  private View linQx;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public OngoingFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each container: looked up, stored in its field, then given a listener.
    View view;
    target.tvDjdNum = finder.findRequiredViewAsType(source, R.id.tv_djd_num, "field 'tvDjdNum'", TextView.class);
    target.tvDfhNum = finder.findRequiredViewAsType(source, R.id.tv_dfh_num, "field 'tvDfhNum'", TextView.class);
    target.tvYfhNum = finder.findRequiredViewAsType(source, R.id.tv_yfh_num, "field 'tvYfhNum'", TextView.class);
    target.tvQxNum = finder.findRequiredViewAsType(source, R.id.tv_qx_num, "field 'tvQxNum'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvDjd = finder.findRequiredViewAsType(source, R.id.tv_djd, "field 'tvDjd'", TextView.class);
    target.tvDfh = finder.findRequiredViewAsType(source, R.id.tv_dfh, "field 'tvDfh'", TextView.class);
    target.tvYfh = finder.findRequiredViewAsType(source, R.id.tv_yfh, "field 'tvYfh'", TextView.class);
    target.tvQx = finder.findRequiredViewAsType(source, R.id.tv_qx, "field 'tvQx'", TextView.class);
    // Plain required lookup, since only a click listener is needed, not a typed field.
    view = finder.findRequiredView(source, R.id.lin_djd, "method 'onViewClicked'");
    linDjd = view;
    // Butter Knife's debouncing listener ignores a second click posted before the first has been
    // handled, so a double tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_dfh, "method 'onViewClicked'");
    linDfh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_yfh, "method 'onViewClicked'");
    linYfh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_qx, "method 'onViewClicked'");
    linQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws if target is already null, so unbind can succeed at most once.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDjdNum = null;
    target.tvDfhNum = null;
    target.tvYfhNum = null;
    target.tvQxNum = null;
    target.viewPager = null;
    target.tvDjd = null;
    target.tvDfh = null;
    target.tvYfh = null;
    target.tvQx = null;

    // Listeners are removed as well, otherwise a later tap would call onViewClicked on a fragment
    // whose viewPager field is already null.
    linDjd.setOnClickListener(null);
    linDjd = null;
    linDfh.setOnClickListener(null);
    linDfh = null;
    linYfh.setOnClickListener(null);
    linYfh = null;
    linQx.setOnClickListener(null);
    linQx = null;

    this.target = null;
  }
}
