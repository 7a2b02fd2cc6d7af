/*
 * Binds the adjustment screen's title, search field, tv_no text and two lists into the activity,
 * and sends clicks on the back and right-hand image views to its onViewClicked handler. The
 * constructor resolves each id against source and assigns the typed views to the target's fields.
 * unbind clears those fields and listeners and then target itself, so it is valid once per
 * binding.
 */
package com.android.shop.owner.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class AdjustmentActivityBinding<T extends AdjustmentActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewRight;

  public AdjustmentActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etKeys = finder.findRequiredViewAsType(source, R.id.et_keys, "field 'etKeys'", EditText.class);
    target.tvNo = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.listType = finder.findRequiredViewAsType(source, R.id.list_type, "field 'listType'", ListView.class);
    target.listData = finder.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", ListView.class);
    // lin_back is fetched with findRequiredView alone because no field receives it; its
    // description string names only the method, and that text appears in the error if the view is
    // missing.
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    viewRight = view;
    // Both listeners forward to the same onViewClicked, passing the tapped view so the handler can
    // tell the back and right-hand views apart.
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
    target.etKeys = null;
    target.tvNo = null;
    target.listType = null;
    target.listData = null;

    // Removing the listeners releases the anonymous classes that capture target from these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    this.target = null;
  }
}
