/*
 * Binds the customer list screen. The search box, list and SideBar index go into the activity's
 * fields, and the group and add icons get debounced listeners that call the activity's
 * onViewClicked, which tells them apart by view id. The icon views are stored here only so unbind
 * can detach them; unbind empties the activity's fields and then this object's target.
 */
package com.android.shop.owner.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.android.shop.owner.utils.pinyin.SideBar;

public class CustomerActivity_Unbinder<T extends CustomerActivity> implements Unbinder {
  protected T target;

  private View imgGroupView;

  private View imgAddView;

  public CustomerActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etKeys = finder.findRequiredViewAsType(source, R.id.et_keys, "field 'etKeys'", EditText.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.sidrbar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    view = finder.findRequiredView(source, R.id.img_group, "method 'onViewClicked'");
    imgGroupView = view;
    // Every listener calls the same target method, so adding a clickable view needs a new case in
    // the activity's switch as well as a binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
    imgAddView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etKeys = null;
    target.listView = null;
    target.sidrbar = null;

    imgGroupView.setOnClickListener(null);
    imgGroupView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;

    this.target = null;
  }
}
