/*
 * Forwards a tap on a performance row to the adapter's OnItemClickListener with the tapped view
 * and a null item, so no row data is passed along.
 */
package com.velrorel.adapter;

import android.view.View;

class PerformanceClickListener implements View.OnClickListener {
    final PerformanceListAdapter adapter;

    PerformanceClickListener(PerformanceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(view, null);
    }
}
