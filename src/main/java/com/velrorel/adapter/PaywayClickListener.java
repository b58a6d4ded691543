/*
 * Forwards a tap on a payment-method row to the adapter's OnItemClickListener, passing the tapped
 * view.
 */
package com.velrorel.adapter;

import android.view.View;

class PaywayClickListener implements View.OnClickListener {
    final PaywayListAdapter adapter;

    PaywayClickListener(PaywayListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(view, null);
    }
}
