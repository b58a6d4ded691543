package com.velrorel.activity;

import android.view.View;

import com.velrorel.view.recycler.OnItemClickListener;

/**
 * On item tap, forwards the tapped view to the recycler view's f method; the position is not used.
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
