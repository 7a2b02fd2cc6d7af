/*
 * Receives the layout's requests. onLoadMore is not called again until the layout's finishLoadMore
 * runs, and a pull starts onRefresh only when no refresh is running, so each action must be ended
 * on the layout.
 */
package com.ixlevan.utils.library.view;

import android.view.View;

/**
 * Told by MyRefreshLayout when the list is pulled down to refresh or pulled up to load more. The
 * view passed is the layout itself.
 */
public interface MyRefreshLayoutListener {

    /**
     * Reached from a released pull, from beginRefreshing, or from startRefresh.
     */
    void onRefresh(View refreshLayout);

    /**
     * Reached from a pull up at the end of the list or from the list settling at its last row.
     */
    void onLoadMore(View refreshLayout);
}
