/*
 * bind returns a new YfhViewHolderUnbinder built from the holder, finder and row view, for
 * releasing the bindings later.
 */
package com.android.shop.owner.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YfhAdapter$ViewHolder_ViewBinder implements ViewBinder<YfhAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, YfhAdapter.ViewHolder target, Object source) {
        return new YfhViewHolderUnbinder<>(target, finder, source);
    }
}
