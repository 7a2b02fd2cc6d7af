/*
 * Fills a ScrollView with equal-height TextView rows: wheelSize / 2 blank rows, then the labels
 * (three copies when cycling), then wheelSize / 2 blank rows. selectedRow is the shared state.
 * onScrollChanged derives it from the scroll offset, refreshLabels colours and fades rows by their
 * distance from it, onLayout scrolls back to it, and restCheck snaps to it after a touch ends. The
 * background and divider band are painted at the scroll offset, so they stay fixed while the rows
 * move.
 */
package com.android.shop.owner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: wheelSize rows are visible and the middle one is the selection. A drag or
 * fling snaps to the nearest label when it comes to rest, and the listener is told the label at
 * rest, the first one too (after setSelection, without a scroll).
 */
public class CycleWheelView extends ScrollView {

    /**
     * Converted to pixels once in the constructor; the view's height is always wheelSize rows of
     * it.
     */
    private static final int ITEM_HEIGHT_DP = 40;

    private LinearLayout container;
    private List<String> labels = new ArrayList<>();
    private int wheelSize = 5;
    private boolean cycleEnable;
    /**
     * Alpha per row of distance: with 0.7, rows one and two away draw at 0.7 and 0.49.
     */
    private float alphaGradual = 0.7f;
    private int labelColor = Color.GRAY;
    private int labelSelectColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int dividerHeight = 1;
    private int solidColor = Color.WHITE;
    private int selectedSolidColor = Color.WHITE;
    private int itemHeight;
    /**
     * Row index within the shown rows (labels repeated three times when cycling).
     */
    private int selectedRow;
    /**
     * Reset to -1 at each touch end, so the first poll never matches and always waits another 50
     * ms.
     */
    private int lastScrollY = -1;
    private Paint paint = new Paint();
    /**
     * Bound to the main looper, so deferred reports and rest polls run on the UI thread wherever
     * the view is built.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private OnWheelItemSelectedListener onWheelItemSelectedListener;

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, 40 dp becomes 120 px at density 3.0.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // ScrollView skips onDraw by default; clearing this lets the background and the selected
        // band be painted.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setLabels(List<String> labels) {
        this.labels = new ArrayList<>(labels);
        rebuild();
    }

    /**
     * Selects the label at position and reports it once the main looper runs.
     */
    public void setSelection(int position) {
        if (labels.size() == 0) {
            return;
        }
        // Cycle mode shifts the row into the middle copy: with 4 labels and position 6, row = 4 +
        // 6 % 4 = 6, which shows label 2.
        int row = (cycleEnable ? labels.size() : 0) + position % labels.size();
        scrollTo(0, row * itemHeight);
        // Before the first layout the scroll is clamped to 0; onLayout scrolls to the row.
        selectedRow = row;
        refreshLabels();
        // Posting defers the report until this call returns, so a listener set right afterwards
        // still gets the first selection.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifySelected();
            }
        });
    }

    /**
     * @param wheelSize the number of visible rows, odd and at least 3
     */
    public void setWheelSize(int wheelSize) {
        // An odd count leaves exactly one middle row with equal rows above and below.
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new IllegalArgumentException("wheel size must be an odd number >= 3");
        }
        this.wheelSize = wheelSize;
        rebuild();
    }

    /**
     * When enabled the labels repeat, so the wheel turns past the last one to the first.
     */
    public void setCycleEnable(boolean cycleEnable) {
        // Read before the flag flips, because getSelection folds selectedRow with the current
        // mode. With 4 labels and position 1, cycling gives row 5.
        int position = getSelection();
        this.cycleEnable = cycleEnable;
        selectedRow = (cycleEnable ? labels.size() : 0) + position;
        rebuild();
    }

    /**
     * Each row away from the middle is drawn with this much more transparency.
     */
    public void setAlphaGradual(float alphaGradual) {
        this.alphaGradual = alphaGradual;
        refreshLabels();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        refreshLabels();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        this.labelSelectColor = labelSelectColor;
        refreshLabels();
    }

    /**
     * The lines above and below the selected row.
     */
    public void setDivider(int color, int height) {
        this.dividerColor = color;
        this.dividerHeight = height;
        invalidate();
    }

    /**
     * Background of the wheel and of the selected row.
     */
    public void setSolid(int unselectedColor, int selectedColor) {
        this.solidColor = unselectedColor;
        this.selectedSolidColor = selectedColor;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.onWheelItemSelectedListener = listener;
    }

    public int getSelection() {
        return labels.size() == 0 ? 0 : selectedRow % labels.size();
    }

    public String getSelectLabel() {
        return labels.size() == 0 ? null : labels.get(getSelection());
    }

    private void rebuild() {
        container.removeAllViews();
        int rows = cycleEnable ? labels.size() * 3 : labels.size();
        // The padding rows let row 0 reach the middle band at scroll 0 and let the last label
        // reach it at full scroll.
        for (int i = 0; i < wheelSize / 2; i++) {
            container.addView(createRow(""));
        }
        for (int i = 0; i < rows; i++) {
            container.addView(createRow(labels.get(i % labels.size())));
        }
        for (int i = 0; i < wheelSize / 2; i++) {
            container.addView(createRow(""));
        }
        // The row count changes the scroll range; the next onLayout reapplies selectedRow *
        // itemHeight.
        requestLayout();
        refreshLabels();
    }

    private TextView createRow(String label) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setSingleLine(true);
        textView.setText(label);
        return textView;
    }

    private void refreshLabels() {
        int offset = wheelSize / 2;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            // Child i holds row i − offset. With wheelSize 5 and selectedRow 3, child 5 is at
            // distance 0, and child 7 is at distance 2 and draws at 0.49 alpha.
            int distance = Math.abs(i - offset - selectedRow);
            textView.setTextColor(distance == 0 ? labelSelectColor : labelColor);
            textView.setAlpha((float) Math.pow(alphaGradual, distance));
        }
    }

    private void notifySelected() {
        if (onWheelItemSelectedListener != null && labels.size() > 0) {
            onWheelItemSelectedListener.onWheelItemSelected(getSelection(), getSelectLabel());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly wheelSize rows whatever the parent offers, so the middle
        // band always lines up with a row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollY() != selectedRow * itemHeight) {
            scrollTo(0, selectedRow * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Counts the real rows: the children minus both padding blocks, so wheelSize 5 removes 4.
        int rows = container.getChildCount() - wheelSize / 2 * 2;
        // Picks the nearest row, clamped to the real rows. At 120 px, scrollY 170 rounds 1.42 to
        // row 1 and 190 rounds 1.58 to row 2.
        selectedRow = Math.max(0, Math.min(rows - 1, Math.round((float) t / itemHeight)));
        refreshLabels();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        // Only the end of a gesture starts polling, since a fling keeps scrolling after the finger
        // lifts.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            handler.postDelayed(restCheck, 50);
        }
        return result;
    }

    /**
     * Polls the scroll position until a fling has stopped, then snaps to the nearest row.
     */
    private Runnable restCheck = new Runnable() {
        @Override
        public void run() {
            // Two polls 50 ms apart at the same offset count as at rest.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                handler.postDelayed(this, 50);
                return;
            }
            if (cycleEnable) {
                // Jump to the same label in the middle copy, so the wheel can always turn further
                // both ways.
                int row = labels.size() + selectedRow % labels.size();
                // Shifting the scroll by whole rows keeps the same label under the band with no
                // visible jump. With 4 labels, row 9 (label 1 in the third copy) becomes row 5.
                scrollTo(0, getScrollY() + (row - selectedRow) * itemHeight);
                selectedRow = row;
            }
            // This scroll is under half a row, so onScrollChanged keeps selectedRow on this row.
            smoothScrollTo(0, selectedRow * itemHeight);
            refreshLabels();
            // Reported at once, before the smooth scroll finishes.
            notifySelected();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas uses scrolled coordinates, so starting at getScrollY keeps both fills fixed
        // in the viewport.
        int top = getScrollY();
        int bandTop = top + itemHeight * (wheelSize / 2);
        paint.setColor(solidColor);
        canvas.drawRect(0, top, getWidth(), top + getHeight(), paint);
        paint.setColor(selectedSolidColor);
        canvas.drawRect(0, bandTop, getWidth(), bandTop + itemHeight, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so both dividers lie over the rows, just inside the band's top
        // and bottom edges.
        super.dispatchDraw(canvas);
        int bandTop = getScrollY() + itemHeight * (wheelSize / 2);
        paint.setColor(dividerColor);
        canvas.drawRect(0, bandTop, getWidth(), bandTop + dividerHeight, paint);
        canvas.drawRect(0, bandTop + itemHeight - dividerHeight, getWidth(), bandTop + itemHeight, paint);
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int position, String label);
    }
}
