/*
 * Handles swipe refresh on the home screen. With a connection it reloads the home page without a
 * loading dialog; otherwise it stops the spinner and shows a "network not connected" toast.
 */
package com.velrorel.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.velrorel.network.http.config.NetworkUtils;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final HomeFragment home;

	HomeRefreshListener(HomeFragment fragment) {
		this.home = fragment;
	}

	@Override
	public void onRefresh() {
		if (NetworkUtils.isConnected(this.home.context)) {
			this.home.requestHomePage(false);
		} else {
			this.home.refreshLayout.setRefreshing(false);
			this.home.showToast(this.home.context, "网络未连接", 2000);
		}
	}
}
