/*
 * Passes the phone number of the invoice captured at bind time to the adapter's callListener, with
 * a fixed 0 as the first argument.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.bean.InvoceBean;

class InvoiceCallListener implements View.OnClickListener {

    final InvoiceAdapter2 adapter;
    final InvoceBean invoice;

    InvoiceCallListener(InvoiceAdapter2 adapter, InvoceBean invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v) {
        adapter.callListener.onItemClick(0, invoice.getUserMp());
    }
}
