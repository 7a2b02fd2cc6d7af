/*
 * Declares a RecyclerView subclass with the two usual view constructors and two callback
 * interfaces for scroll progress, each generic in the item's ViewHolder type; the class adds no
 * behaviour of its own beyond RecyclerView.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that scrolls item by item. Only the listener types used by util/ are here.
 */
public class DiscreteScrollView extends RecyclerView {

    public DiscreteScrollView(Context context) {
        super(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Start and end pass the centred item's holder and adapter position, both annotated non-null;
     * onScroll reports progress between two positions, where either holder may be null.
     */
    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
