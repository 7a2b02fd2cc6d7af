/*
 * Fills a SelectGroupAdapter.ViewHolder with a row's name text, image and layout, found by id, and
 * clears them again in unbind. The held target becomes null only after unbinding.
 */
package com.android.shop.owner.adapter.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class SelectGroupViewHolderUnbinder<T extends SelectGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SelectGroupViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgOrdinary = finder.findRequiredViewAsType(source, R.id.img_ordinary, "field 'imgOrdinary'", ImageView.class);
    target.linOrdinary = finder.findRequiredViewAsType(source, R.id.lin_ordinary, "field 'linOrdinary'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.imgOrdinary = null;
    target.linOrdinary = null;

    // Dropping the reference releases the holder and makes any later unbind call fail at once.
    this.target = null;
  }
}
