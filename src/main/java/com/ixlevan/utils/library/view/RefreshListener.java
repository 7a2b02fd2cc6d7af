package com.ixlevan.utils.library.view;

/**
 * The same callbacks as MyRefreshLayoutListener, under the name some lists implement.
 */
public interface RefreshListener extends MyRefreshLayoutListener {
}
