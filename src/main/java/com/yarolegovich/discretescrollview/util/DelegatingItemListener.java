/*
 * Adapts a ScrollListener to the ScrollStateChangeListener interface by passing only onScroll on
 * to the wrapped listener and leaving scroll start and end as no-ops.
 */
package com.yarolegovich.discretescrollview.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class DelegatingItemListener<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    private DiscreteScrollView.ScrollListener<T> delegate;

    public DelegatingItemListener(@NonNull DiscreteScrollView.ScrollListener<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrollStart(@NonNull T previouslySelectedHolder, int adapterPosition) {}

    @Override
    public void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition) {}

    @Override
    public void onScroll(float position, int currentIndex, int newIndex,
                         @Nullable T currentHolder, @Nullable T newCurrentHolder) {
        delegate.onScroll(position, currentIndex, newIndex, currentHolder, newCurrentHolder);
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when their delegates are equal, so a list's contains or remove
        // finds an earlier wrapper when given a new wrapper around the same listener. A
        // non-wrapper argument falls back to identity.
        return obj instanceof DelegatingItemListener ?
                delegate.equals(((DelegatingItemListener) obj).delegate) :
                super.equals(obj);
    }
}
