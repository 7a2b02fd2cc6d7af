/*
 * Binds the add-less screen's title, two edit fields and list into the activity, and routes clicks
 * on the back and submit views to its onViewClicked handler. The constructor fills the target's
 * fields from source. unbind nulls those fields, detaches both listeners and clears target, so it
 * can run only once; a repeated call throws.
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

public class AddLessActivityBinding<T extends AddLessActivity> implements Unbinder {
  protected T target;

  /**
   * Held here because the activity stores no reference to the back or submit views, yet unbind
   * still has to detach their listeners.
   */
  private View viewBack;

  private View viewSubmit;

  public AddLessActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etFull = finder.findRequiredViewAsType(source, R.id.et_full, "field 'etFull'", EditText.class);
    target.etRemove = finder.findRequiredViewAsType(source, R.id.et_remove, "field 'etRemove'", EditText.class);
    target.listGroup = finder.findRequiredViewAsType(source, R.id.list_group, "field 'listGroup'", ListView.class);
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the null check and all of the clearing act on one reference.
    // this.target is set to null only at the end, which is what makes a second unbind fail the
    // check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etFull = null;
    target.etRemove = null;
    target.listGroup = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
