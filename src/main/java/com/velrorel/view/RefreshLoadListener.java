package com.velrorel.view;

/**
 * Pull-to-refresh and load-more callbacks of a list screen.
 */
public interface RefreshLoadListener {
	void onRefresh();

	void onLoadMore();
}
