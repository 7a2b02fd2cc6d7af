/*
 * Binds the add-good screen's views into the activity and routes clicks on four views to its
 * single onViewClicked handler. The constructor looks up each view in source by resource id,
 * stores typed references into the target's fields and keeps every clickable view in a private
 * field. unbind later undoes all of that in one pass. The constructor has to finish before the
 * activity uses those fields, and unbind works only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.android.shop.owner.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.OvalImageViews;

public class AddGoodActivityBinding<T extends AddGoodActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back view's listener, since the activity has no field for
   * this view; the upload and save views below are held for the same reason.
   */
  private View viewBack;

  private View viewType;

  private View viewSave;

  private View viewUpload;

  public AddGoodActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.imgGood = finder.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", OvalImageViews.class);
    // tv_type is both an activity field and a click source, so it is fetched once untyped, checked
    // and cast to TextView by castView, and also kept in viewType for unbind.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewType = view;
    // Each listener hands over the clicked view itself, so one onViewClicked method can serve all
    // four views and tell them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSpecifications = finder.findRequiredViewAsType(source, R.id.et_specifications, "field 'etSpecifications'", EditText.class);
    target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    target.etName = null;
    target.imgGood = null;
    target.tvType = null;
    target.etSpecifications = null;
    target.etMoney = null;

    // Each anonymous listener captures target, so setting the listener to null drops the view's
    // hold on the activity before the field is cleared.
    viewType.setOnClickListener(null);
    viewType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
