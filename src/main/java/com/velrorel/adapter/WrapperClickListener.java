/*
 * Forwards any click it receives to the owning InvoiceAdapter's clickListener, passing the view
 * and a null item.
 */
package com.velrorel.adapter;

import android.view.View;

class WrapperClickListener implements View.OnClickListener {

    final InvoiceAdapter owner;

    WrapperClickListener(InvoiceAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.clickListener.onItemClick(v, null);
    }
}
