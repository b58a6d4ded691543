package com.velrorel.activity;

import com.malinskiy.superrecyclerview.OnMoreListener;

/**
 * Loads the next page only when more data is expected and page 1 has already been loaded;
 * otherwise it just hides the list's load-more progress.
 */
class VipRecordLoadMoreListener implements OnMoreListener {
    final VipRecordActivity activity;

    VipRecordLoadMoreListener(VipRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int
            maxLastVisiblePosition) {
        if (!activity.isEnd && activity.pageNum != 1) {
            activity.initData();
        } else {
            activity.mRecyclerView.hideMoreProgress();
        }
    }
}
