/*
 * A custom View that paints the 27 index letters in equal slots sized from the current height. A
 * touch's y coordinate is mapped to the same slot to report its letter. Drawing and touch both
 * divide by LETTERS.length, so they stay aligned at any view size.
 */
package com.android.shop.owner.utils.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index letters A to Z and "#", drawn one under another down the view's height. It takes the touches
 * that land on it and tells its listener the letter under the finger.
 */
public class SideBar extends View {

    /**
     * This order is the drawing and hit-testing order; "#" last matches PinyinComparator.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Told the letter under the finger while the bar is touched. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float singleHeight = (float) height / LETTERS.length;
        // Takes 80% of a slot or of the width, whichever is smaller, so letters fit both ways.
        // E.g. 540 px tall and 40 px wide gives 20 px slots and text size 16.
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits 80% down each slot, so the text fills the slot above it.
            canvas.drawText(LETTERS[i], width / 2f, singleHeight * i + singleHeight * 0.8f, paint);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Example: a 540 px bar touched at y 130 gives 130 / 540 * 27 = 6.5, index 6, "G".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger past the bottom, or more than one slot above the top, gives an index out of
        // range and is ignored; up and cancel events report nothing.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
                && index >= 0 && index < LETTERS.length && listener != null) {
            listener.onTouchingLetterChanged(LETTERS[index]);
        }
        // Always true, so the bar keeps receiving the rest of the gesture.
        return true;
    }
}
