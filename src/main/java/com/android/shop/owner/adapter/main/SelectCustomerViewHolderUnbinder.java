/*
 * Looks up a row's selection image, name text and clickable layout, and stores them in a
 * SelectCustomerAdapter.ViewHolder. unbind nulls those fields and then the held target, so
 * bindings are set once per constructor call and cleared once.
 */
package com.android.shop.owner.adapter.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class SelectCustomerViewHolderUnbinder<T extends SelectCustomerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SelectCustomerViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the row layout
        // must contain all three views.
        target.imgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.linClick = finder.findRequiredViewAsType(source, R.id.lin_click, "field 'linClick'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgSelect = null;
        target.tvName = null;
        target.linClick = null;

        this.target = null;
    }
}
