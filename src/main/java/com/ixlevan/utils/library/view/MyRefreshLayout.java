/*
 * Drives refresh and load-more from touch and scroll events. onInterceptTouchEvent and
 * onTouchEvent both feed handlePull, which follows one gesture through downY and pulling, while
 * the list's scroll listener feeds startLoadMore. The flags refreshing and loadingMore keep a pull
 * or load-more from starting while either runs; only the owner's end calls clear them. The header
 * and footer are added over the list after inflation and are only changed in text and visibility.
 */
package com.ixlevan.utils.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one list (its first child in the layout). Pulling the list down from its top past
 * PULL_DISTANCE_DP starts a refresh; pulling up at its end, or scrolling to its last row, starts a
 * load-more while that is enabled. A text line at the top and one at the bottom show the state.
 * The owner ends each state with endRefreshing/finishRefresh/stopRefresh and
 * finishLoadMore/stopLoadMore.
 */
public class MyRefreshLayout extends FrameLayout {

    /**
     * Converted to pixels in the constructor; at density 3 it becomes 180 px.
     */
    private static final int PULL_DISTANCE_DP = 60;

    /**
     * Shows the pull texts while the user drags and the refreshing text during a refresh.
     */
    private TextView header;
    /**
     * Visible only from startLoadMore until finishLoadMore.
     */
    private TextView footer;
    private MyRefreshLayoutListener listener;
    /**
     * Set by startRefresh and cleared only by endRefreshing and its aliases.
     */
    private boolean refreshing = false;
    /**
     * Set in startLoadMore and cleared only by finishLoadMore or stopLoadMore. While it is true,
     * no pull-down starts and no second load-more starts.
     */
    private boolean loadingMore = false;
    /**
     * Checked only in startLoadMore, so disabling it does not end a load-more that is already
     * running.
     */
    private boolean loadingMoreEnabled = true;
    /**
     * True from the move that first passes the slop until ACTION_UP or ACTION_CANCEL.
     */
    private boolean pulling = false;
    /**
     * In the layout's own coordinates, taken at ACTION_DOWN; dy is measured from it for the rest
     * of the gesture.
     */
    private float downY;
    /**
     * The system touch slop, so small finger jitter neither starts a pull nor triggers load-more.
     */
    private int touchSlop;
    private int pullDistance;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Cast to int, so the threshold is rounded down to whole pixels.
        pullDistance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
        header = createStateView(context, Gravity.TOP);
        footer = createStateView(context, Gravity.BOTTOM);
        // Set once here; the header text changes with each state.
        footer.setText("正在加载…");
    }

    /**
     * Creates a hidden bar with 12 dp of padding, pinned to the top or bottom of the layout by its
     * gravity.
     */
    private TextView createStateView(Context context, int gravity) {
        TextView view = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        // FrameLayout.LayoutParams, whose third argument sets the gravity that places the bar.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        // Only an AbsListView receives this listener; other content can start a load-more only by
        // being pulled up. If the owner later sets its own scroll listener, it replaces this one.
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // The count check matters for an empty list: getLastVisiblePosition() is then
                    // -1, which equals 0 - 1 and would otherwise trigger load-more.
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() == view.getCount() - 1) {
                        startLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        // Added last so they draw over the list.
        addView(header);
        // Added after inflation, so the list stays at index 0, which getContent relies on.
        addView(footer);
    }

    private View getContent() {
        // The first child, or null when the layout has no children.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean contentCanScroll(int direction) {
        View content = getContent();
        // A direction of -1 asks whether the content can scroll up, meaning it is not at the top;
        // 1 asks about the bottom. Missing content counts as unable to scroll either way.
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true once a pull starts takes the gesture from the list, which then gets
        // ACTION_CANCEL while later events come to onTouchEvent.
        return handlePull(ev);
    }

    /**
     * Claiming ACTION_DOWN, and every event while pulling, keeps the gesture coming here when no
     * child consumed it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached when the touch lands where no child takes it, e.g. an empty list.
        return handlePull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN || pulling;
    }

    /**
     * Returns true while a pull-down is being dragged, so the layout takes the touch from the list.
     */
    private boolean handlePull(MotionEvent ev) {
        // Move events do one of two things: past the slop downward at the top they start or
        // continue a pull, and upward at the bottom they ask for load-more.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh, so a pull never carries over into the next touch.
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved down since ACTION_DOWN.
                float dy = ev.getY() - downY;
                // With a slop of 24 px, a dy of 30 with the list at its top and nothing running
                // sets pulling; a dy of 20 does not.
                if (!pulling && dy > touchSlop && !refreshing && !loadingMore && !contentCanScroll(-1)) {
                    pulling = true;
                }
                if (pulling) {
                    // At a 180 px threshold, a dy of 150 shows the pull text and a dy of 200 shows
                    // the release text.
                    header.setText(dy >= pullDistance ? "释放立即刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                    return true;
                }
                // Fires on every qualifying move, but startLoadMore returns early once loadingMore
                // is set, so the listener hears it once per load.
                if (dy < -touchSlop && !contentCanScroll(1)) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A refresh needs ACTION_UP with the distance at release still at least
                    // pullDistance. Dragging back above the threshold before lifting, or a cancel,
                    // only hides the header.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY >= pullDistance) {
                        beginRefreshing();
                    } else {
                        header.setVisibility(GONE);
                    }
                    // Consumes the event that ends a pull, so the list does not treat it as a
                    // click.
                    return true;
                }
                break;
        }
        return false;
    }

    private void startLoadMore() {
        // Load-more is blocked while disabled, already loading or refreshing.
        if (!loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            // Without a listener the footer still shows, and loadingMore stays true until
            // finishLoadMore runs.
            listener.onLoadMore(this);
        }
    }

    public void setMyRefreshLayoutListener(MyRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public void setIsLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /**
     * Shows the refresh state and asks the listener to reload, unless a refresh already runs.
     */
    public void beginRefreshing() {
        // Only this guard stops a second refresh; calling startRefresh directly skips it.
        if (!refreshing) {
            startRefresh();
        }
    }

    /**
     * Shows the refresh state and asks the listener to reload.
     */
    public void startRefresh() {
        // Does not check loadingMore, so a refresh started this way can run alongside a load-more.
        refreshing = true;
        header.setText("正在刷新…");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Calls no listener, and can be called when no refresh is running.
     */
    public void endRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    /**
     * Behaves the same as endRefreshing.
     */
    public void finishRefresh() {
        endRefreshing();
    }

    /**
     * Behaves the same as endRefreshing.
     */
    public void stopRefresh() {
        endRefreshing();
    }

    /**
     * Ends a load-more; nothing happens when none runs.
     */
    public void finishLoadMore() {
        // Until this runs, startLoadMore ignores every trigger.
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /**
     * Behaves the same as finishLoadMore.
     */
    public void stopLoadMore() {
        finishLoadMore();
    }
}
