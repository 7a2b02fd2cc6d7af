/*
 * bind builds a QxViewHolderUnbinder from the holder, finder and row view and returns it as the
 * Unbinder for later release.
 */
package com.android.shop.owner.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QxAdapter$ViewHolder_ViewBinder implements ViewBinder<QxAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, QxAdapter.ViewHolder target, Object source) {
        return new QxViewHolderUnbinder<>(target, finder, source);
    }
}
