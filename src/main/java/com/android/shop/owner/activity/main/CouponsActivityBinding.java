/*
 * Binds the coupons screen's title, right-hand image, tab strip and pager into the activity, and
 * sends clicks on the image and the back view to its onViewClicked handler. The constructor
 * assigns the typed views to the target's fields and keeps both click views for later cleanup.
 * unbind reverses this and then clears target, so a second call throws IllegalStateException.
 */
package com.android.shop.owner.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.android.shop.owner.view.PagerSlidingTabStrip;

public class CouponsActivityBinding<T extends CouponsActivity> implements Unbinder {
  protected T target;

  private View viewRight;

  private View viewBack;

  public CouponsActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // img_right is needed both as an ImageView field and as a click source, so the untyped view is
    // fetched once, cast into imgRight, and also kept in viewRight.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tabs and pager are only assigned to fields; no listener is attached to them here, so unbind
    // has nothing of theirs to detach.
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgRight = null;
    target.tabs = null;
    target.pager = null;

    // The listeners are set to null before the held references are dropped, because each listener
    // captures target.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
