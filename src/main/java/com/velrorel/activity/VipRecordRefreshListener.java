/*
 * On swipe-to-refresh, resets paging to page 1 with more data expected and refetches. The page 1
 * result then replaces the list.
 */
package com.velrorel.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class VipRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VipRecordActivity activity;

    VipRecordRefreshListener(VipRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isEnd = false;
        activity.pageNum = 1;
        activity.initData();
    }
}
