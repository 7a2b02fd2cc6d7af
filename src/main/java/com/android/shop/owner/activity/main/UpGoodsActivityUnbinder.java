/*
 * Looks up the six required views of the goods-listing screen in the given source and assigns them
 * to an UpGoodsActivity's fields; unbind sets them back to null and can run only once. No click
 * listeners are installed, so there is nothing else to detach.
 */
package com.android.shop.owner.activity.main;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class UpGoodsActivityUnbinder<T extends UpGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Any missing id makes the lookup throw, with the quoted field name in the message.
   */
  public UpGoodsActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = finder.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.etKeys = finder.findRequiredViewAsType(source, R.id.et_keys, "field 'etKeys'", EditText.class);
    target.tvNo = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.listType = finder.findRequiredViewAsType(source, R.id.list_type, "field 'listType'", ListView.class);
    target.listData = finder.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgRight = null;
    target.etKeys = null;
    target.tvNo = null;
    target.listType = null;
    target.listData = null;

    this.target = null;
  }
}
