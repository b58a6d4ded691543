/*
 * Reports any click on an invoice row to the adapter's clickListener as the view plus a null item.
 */
package com.velrorel.adapter;

import android.view.View;

class InvoiceClickListener implements View.OnClickListener {

    final InvoiceAdapter2 adapter;

    InvoiceClickListener(InvoiceAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, null);
    }
}
