/*
 * Wires the views of a GoodsLibraryDataAdapter.ViewHolder for ButterKnife. The constructor looks
 * each view up in source by id and stores it in the holder's fields. unbind sets those fields back
 * to null so the holder stops referencing the views. The generic bound lets subclasses of the
 * holder use the same class.
 */
package com.android.shop.owner.adapter.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.OvalImageViews;

/**
 * Binds the six views of a GoodsLibraryDataAdapter.ViewHolder and clears them again. One instance
 * covers one bind and unbind cycle.
 */
public class GoodsLibraryDataViewHolderUnbinder<T extends GoodsLibraryDataAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a non-null value means the bindings are live.
   */
  protected T target;

  /**
   * Every lookup is required, so a missing id or a view of another type throws during binding. The
   * layout must hold all six ids.
   */
  public GoodsLibraryDataViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name only appears in the error thrown when the lookup fails.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", OvalImageViews.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgPlay = finder.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgRemove = finder.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvMoney = null;
    target.imgPlay = null;
    target.imgRemove = null;

    this.target = null;
  }
}
