package com.velrorel.activity;

import android.view.View;

import com.velrorel.view.recycler.OnItemClickListener;

/**
 * On item tap, looks up the tapped row's adapter position and does nothing with it.
 */
class VipRecordItemClickListener implements OnItemClickListener {
    final VipRecordActivity activity;

    VipRecordItemClickListener(VipRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String position) {
        activity.mRecyclerView
                .getRecyclerView().getChildAdapterPosition(view);
    }
}
