/*
 * Binds AddDiscountActivity's views and clicks in the same way as the other unbinders. The
 * difference is that the good, type and submit views are both fields and click sources. Each of
 * those is found once, cast into the target field, and given a debouncing listener that forwards
 * to onViewClicked. The back view is only a click source. unbind nulls the fields, removes all
 * four listeners, and then releases the target. A second call is rejected with
 * IllegalStateException.
 */
package com.android.shop.owner.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.ClickTextView;
import com.ixlevan.utils.library.view.MeasureListView;

public class AddDiscountActivityUnbinder<T extends AddDiscountActivity> implements Unbinder {
  protected T target;

  private View viewLinBack;

  private View viewTvGood;

  private View viewTvType;

  private View viewTvSubmit;

  public AddDiscountActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener, so the cast view and the clicked view are
    // the same object.
    View view = finder.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onViewClicked'");
    // castView converts the found view to TextView; a layout with a different view type under
    // tv_good fails here at bind time.
    target.tvGood = finder.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    viewTvGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDiscount = finder.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // listGroup is bound as a MeasureListView, so the layout element under list_group must be of
    // that type.
    target.listGroup = finder.findRequiredViewAsType(source, R.id.list_group, "field 'listGroup'", MeasureListView.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // The submit button is typed as ClickTextView, not as a plain TextView like tvGood and tvType.
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", ClickTextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, and only for its click, so no target field receives it.
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    viewLinBack = view;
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
    // Guard against a second unbind; after the first call the target is gone and the view fields
    // below are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvGood = null;
    target.tvType = null;
    target.etDiscount = null;
    target.etMoney = null;
    target.listGroup = null;
    target.tvSubmit = null;

    // Listeners are removed before the views are dropped, so a detached view no longer holds the
    // anonymous listener and, through it, the target.
    viewTvGood.setOnClickListener(null);
    viewTvGood = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;

    this.target = null;
  }
}
