/*
 * One callback that restyles an item view from its float offset to the current position.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item's look by its position relative to the centre: 0 is the current item, -1 and 1
 * its neighbours.
 */
public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);
}
