/*
 * Clips the drawing to a rounded rectangle covering the whole view, with 8 dp corners.
 */
package com.ixlevan.utils.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn with rounded corners.
 */
public class OvalImageViews extends ImageView {

    private static final int CORNER_RADIUS_DP = 8;

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public OvalImageViews(Context context) {
        this(context, null);
    }

    public OvalImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Computed on every draw; at density 2.75 it gives 22 px.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        // Covers the whole view, padding included, so the corners are rounded at the view's edges
        // and not at the image's.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Restoring after super.onDraw keeps the clip from affecting drawing outside this method.
        int saved = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
