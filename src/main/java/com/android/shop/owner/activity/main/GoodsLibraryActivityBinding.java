/*
 * Binds the goods-library screen's title, right-hand image, search field, tv_no text and two lists
 * into the activity. Clicks on the right-hand image and the back view go to the activity's
 * onViewClicked. The constructor fills the target's fields from source and keeps both clickable
 * views. unbind clears the fields and listeners and then target, so one binding can be unbound
 * once only.
 */
package com.android.shop.owner.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class GoodsLibraryActivityBinding<T extends GoodsLibraryActivity> implements Unbinder {
  protected T target;

  private View viewRight;

  private View viewBack;

  public GoodsLibraryActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // img_right is fetched once, cast into imgRight and also held in viewRight, because it is both
    // a field and a click source.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etKeys = finder.findRequiredViewAsType(source, R.id.et_keys, "field 'etKeys'", EditText.class);
    target.tvNo = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.listType = finder.findRequiredViewAsType(source, R.id.list_type, "field 'listType'", ListView.class);
    target.listData = finder.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", ListView.class);
    // lin_back is required but not stored on the activity; its description names only the method
    // for the failure message.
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
    // A second unbind reaches this check with target already null and throws, so the caller must
    // not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgRight = null;
    target.etKeys = null;
    target.tvNo = null;
    target.listType = null;
    target.listData = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
