/*
 * Draws an overlay from the framing rectangle of the shared CameraManager. Four translucent bands
 * cover everything outside the rectangle, then eight short bars form L-shaped marks at its
 * corners. Until CameraManager.get returns an instance nothing is drawn, and drawViewfinder only
 * requests another pass through onDraw.
 */
package com.android.shop.owner.utils.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.android.shop.owner.utils.scan.camera.CameraManager;

/**
 * Laid over the camera preview: dims the screen outside the framing window and marks its
 * corners.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFFF7533D;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        // With no camera manager there is no rectangle, so the view stays transparent.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(MASK_COLOR);
        // The top and bottom bands span the full width, and the side bands cover only the frame's
        // rows, so no area is masked twice. The +1 offsets leave the frame clear including its
        // right column and bottom row.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(CORNER_COLOR);
        // Each corner arm is an eighth of the frame width long and 8 px thick; a 640 px wide frame
        // gives 80 px arms. Both arms of a corner start at the same point and overlap in an 8 × 8
        // square.
        int corner = frame.width() / 8;
        int thick = 8;
        // Corners are drawn top-left, top-right, bottom-left, then bottom-right, each as one
        // horizontal and one vertical bar kept inside the frame.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
    }

    /**
     * Redraws the window, e.g. when a new scan starts.
     */
    public void drawViewfinder() {
        invalidate();
    }
}
