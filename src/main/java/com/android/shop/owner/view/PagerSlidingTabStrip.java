/*
 * Builds one TextView tab per adapter page in a horizontal LinearLayout and keeps it in step with
 * the pager through PageListener. Scroll callbacks move the indicator, and page selections
 * recolour the tabs and scroll the strip. currentPosition and currentPositionOffset are set by the
 * listener and read by onDraw to blend the indicator between neighbouring tabs. setViewPager must
 * come first, because notifyDataSetChanged reads the pager's adapter. Every callback is passed on
 * to the optional delegate.
 */
package com.android.shop.owner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, titled by the adapter's page titles. The current
 * tab gets an indicator line under it; tapping a tab selects its page. The style setters may be
 * called after setViewPager: they restyle the tabs already made.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Called after the strip has handled each callback, because the strip's own listener is the
     * one registered on the pager.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    private int currentPosition;
    /**
     * How far the pager is from currentPosition toward the next page, from 0 to 1; it is 0 when
     * settled.
     */
    private float currentPositionOffset;

    private boolean shouldExpand;
    private int dividerColor = 0x1A000000;
    private int underlineColor = 0x1A000000;
    private int underlineHeight = 2;
    private int indicatorColor = 0xFF666666;
    private int indicatorHeight = 8;
    /**
     * Applied in pixels through COMPLEX_UNIT_PX.
     */
    private int textSize = 28;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private Typeface typeface;
    private int typefaceStyle = Typeface.BOLD;
    private int tabBackgroundResId;
    private int tabPadding = 24;

    private Paint paint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width, so expanded tabs with weight 1 share all
        // of it.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default, and the indicator, underline and dividers
        // are painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter's count and titles, so a pager without one is
        // refused.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        // Read before the tabs are built, so the current page's tab gets selectedTextColor.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds every tab and reapplies the styles; call it again after the adapter's count or
     * titles change.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // Each tab selects its own page, and that selection comes back through onPageSelected.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Expanded tabs take weight 1 on zero width and so split the width equally, with no
            // side padding. Otherwise each tab wraps its text plus tabPadding on both sides.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(shouldExpand ? 0 : tabPadding, 0, shouldExpand ? 0 : tabPadding, 0);
            tab.setBackgroundResource(tabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Layout previews and an empty adapter draw nothing, since there is no current tab to
        // measure.
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();

        // the line under the current tab, sliding towards the next one while the pager scrolls
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Dragging from page 1 toward 2 at offset 0.25 gives left = 0.25 × tab 2's left + 0.75 ×
        // tab 1's left, so the line slides and resizes smoothly. The last tab has no neighbour to
        // blend toward.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);

        paint.setColor(underlineColor);
        // Spans the whole container, including tabs scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // One-pixel dividers sit at each tab's right edge except the last, from height / 4 to
            // 3 × height / 4.
            canvas.drawRect(tab.getRight(), height / 4, tab.getRight() + 1, height * 3 / 4, paint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Only the indicator moves here; tab text colours change in onPageSelected.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentPositionOffset = 0f;
            // Moves selectedTextColor to the newly selected tab.
            updateTabStyles();
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Scrolls the selected tab toward the strip's left edge, as far as the scroll
                // range allows.
                smoothScrollTo(tab.getLeft(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * The dividers, underline and indicator are painted in onDraw, so this setter and the other
     * color and height setters only need a redraw.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setIndicatorColorResource(int resId) {
        // Resolved to a colour value once, when the setter is called.
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        this.selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }
}
