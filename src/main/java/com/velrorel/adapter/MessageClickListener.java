/*
 * Reports any click on a message row to the adapter's clickListener as the view plus a null item.
 */
package com.velrorel.adapter;

import android.view.View;

class MessageClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    MessageClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, null);
    }
}
