/*
 * Reports any click on a sales row to the adapter's clickListener as the view plus a null item.
 */
package com.velrorel.adapter;

import android.view.View;

class SaleClickListener implements View.OnClickListener {

    final SaleDataAdapter adapter;

    SaleClickListener(SaleDataAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, null);
    }
}
