/*
 * Binds AddGiftActivity's title, good, type and list views into the target through the Finder. It
 * forwards clicks on the good, back and submit views to onViewClicked through debouncing
 * listeners. Only tvGood is both a field and a click source. The back and submit views are kept
 * solely so unbind can detach them. unbind nulls everything, then the target, and a repeated call
 * throws IllegalStateException.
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

public class AddGiftActivityUnbinder<T extends AddGiftActivity> implements Unbinder {
  protected T target;

  private View viewLinBack;

  private View viewTvGood;

  private View viewTvSubmit;

  public AddGiftActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same found view becomes the tvGood field and carries the click listener.
    View view = finder.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onViewClicked'");
    target.tvGood = finder.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    viewTvGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvType is bound as an EditText here, so the target field and the layout element must both be
    // EditText-compatible.
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", EditText.class);
    target.listGroup = finder.findRequiredViewAsType(source, R.id.list_group, "field 'listGroup'", ListView.class);
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    viewLinBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view gets no target field, only the click forwarding.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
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
    // Second and later calls land here because the target reference was cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvGood = null;
    target.tvType = null;
    target.listGroup = null;

    viewTvGood.setOnClickListener(null);
    viewTvGood = null;
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    this.target = null;
  }
}
