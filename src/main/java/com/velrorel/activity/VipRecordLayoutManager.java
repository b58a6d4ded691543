/*
 * Passes its arguments unchanged to LinearLayoutManager and keeps a reference to the owning
 * activity, which this class does not otherwise use.
 */
package com.velrorel.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class VipRecordLayoutManager extends LinearLayoutManager {
    final VipRecordActivity activity;

    VipRecordLayoutManager(VipRecordActivity activity, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }
}
