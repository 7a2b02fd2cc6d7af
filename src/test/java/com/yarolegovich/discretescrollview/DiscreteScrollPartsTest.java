/*
 * Robolectric tests of two parts of the discrete scroll view library, run with a plain Application
 * so that the app's own application class is not involved. One test checks the scale and pivot
 * ScaleTransformer gives an item at two positions. The other checks that DelegatingItemListener
 * forwards only onScroll to its delegate, and that two listeners wrapping the same delegate are
 * equal.
 */
package com.yarolegovich.discretescrollview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.yarolegovich.discretescrollview.util.DelegatingItemListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class DiscreteScrollPartsTest {

    @Test
    public void scaleTransformerScalesItemsAroundTheirCentreByDistance() {
        View item = new View(RuntimeEnvironment.getApplication());
        // A 200×100 layout puts the centre at (100, 50), which the pivot asserts expect.
        item.layout(0, 0, 200, 100);
        ScaleTransformer transformer = new ScaleTransformer.Builder().setMinScale(0.5f).build();

        transformer.transformItem(item, 0f);
        assertEquals(1f, item.getScaleX(), 1e-4f);
        assertEquals(100f, item.getPivotX(), 1e-4f);
        assertEquals(50f, item.getPivotY(), 1e-4f);

        transformer.transformItem(item, -0.5f);
        // Half a position off centre, with a 0.5 minimum, the item sits halfway between full size
        // and the minimum: 0.75.
        assertEquals(0.75f, item.getScaleX(), 1e-4f);
        assertEquals(0.75f, item.getScaleY(), 1e-4f);
    }

    @Test
    public void delegatingItemListenerForwardsOnlyScrolls() {
        final RecyclerView.ViewHolder first = new RecyclerView.ViewHolder(new View(RuntimeEnvironment.getApplication())) { };
        final RecyclerView.ViewHolder second = new RecyclerView.ViewHolder(new View(RuntimeEnvironment.getApplication())) { };
        final List<String> calls = new ArrayList<>();
        // Each forwarded call is logged as one string that also records whether the holders are
        // the very ones passed in.
        DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> delegate = (position, current, next, currentHolder, newHolder) ->
                calls.add(position + " " + current + " " + next + " " + (currentHolder == first) + " " + (newHolder == second));
        DelegatingItemListener<RecyclerView.ViewHolder> listener = new DelegatingItemListener<>(delegate);

        listener.onScrollStart(first, 0);
        listener.onScroll(0.5f, 0, 1, first, second);
        listener.onScrollEnd(second, 1);

        // Only the onScroll call appears; onScrollStart and onScrollEnd add nothing.
        assertEquals(Arrays.asList("0.5 0 1 true true"), calls);
        assertEquals(new DelegatingItemListener<>(delegate), listener);
    }
}
