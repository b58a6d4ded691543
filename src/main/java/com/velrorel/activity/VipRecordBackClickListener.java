/*
 * Finishes the owning VipRecordActivity when the back icon it is attached to is tapped.
 */
package com.velrorel.activity;

import android.view.View;

class VipRecordBackClickListener implements View.OnClickListener {
    final VipRecordActivity activity;

    VipRecordBackClickListener(VipRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
