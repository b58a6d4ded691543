/*
 * Forwards a ReceiveAdapter row click to the adapter's listener, passing the view and null.
 */
package com.velrorel.adapter;

import android.view.View;

class ReceiveClickListener implements View.OnClickListener{
    final ReceiveAdapter adapter;

    ReceiveClickListener(ReceiveAdapter receiveAdapter) {
        this.adapter = receiveAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}
