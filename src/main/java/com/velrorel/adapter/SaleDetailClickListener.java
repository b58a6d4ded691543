/*
 * Forwards a SaleDetailAdapter row click to the adapter's listener with the clicked view and null
 * as item data.
 */
package com.velrorel.adapter;

import android.view.View;

class SaleDetailClickListener implements View.OnClickListener{
    final SaleDetailAdapter adapter;

    SaleDetailClickListener(SaleDetailAdapter saleDetailAdapter) {
        this.adapter = saleDetailAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}
