/*
 * Binds the edit-store screen's name, phone, image, address, united, type and rel_type views into
 * the activity. Clicks on the address, type, back, upload and save views all go to the activity's
 * onViewClicked. The constructor assigns the typed views to the target's fields and keeps each of
 * the five clickable views in a private field. unbind detaches all five listeners, nulls the
 * fields and finally clears target, so it runs successfully only once.
 */
package com.android.shop.owner.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.OvalImageViews;

public class EditStoreActivityBinding<T extends EditStoreActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  /**
   * viewAddress and viewType duplicate views the activity also holds; they are kept here so unbind
   * can detach the listeners without depending on the activity's fields.
   */
  private View viewAddress;

  private View viewType;

  private View viewUpload;

  private View viewSave;

  public EditStoreActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.imgStore = finder.findRequiredViewAsType(source, R.id.img_store, "field 'imgStore'", OvalImageViews.class);
    // tv_address and tv_type are each fetched once and serve both as typed TextView fields and as
    // click sources; castView checks the type and reports with the field description if it does
    // not match.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUnited = finder.findRequiredViewAsType(source, R.id.et_united, "field 'etUnited'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rel_type is only assigned as a RelativeLayout field; no listener is attached to it here.
    target.relType = finder.findRequiredViewAsType(source, R.id.rel_type, "field 'relType'", RelativeLayout.class);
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
    // Every listener forwards the tapped view to the same onViewClicked, so that handler receives
    // which of the five views was pressed.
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
    target.etPhone = null;
    target.imgStore = null;
    target.tvAddress = null;
    target.etUnited = null;
    target.tvType = null;
    target.relType = null;

    // The listeners are detached before the references are dropped, because each anonymous
    // listener holds target and would otherwise keep it reachable through these views.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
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
