/*
 * Takes the row's bean as Object, so implementers must cast it.
 */
package com.android.shop.owner.utils.listener;

/**
 * Called when a row's cancel button is tapped, with that row's bean.
 */
public interface CancelClickListener {
    void onClick(Object data);
}
