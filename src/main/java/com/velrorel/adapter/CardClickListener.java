/*
 * Forwards a click on a card row to the adapter's clickListener, passing the clicked view and a
 * null item.
 */
package com.velrorel.adapter;

import android.view.View;

class CardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;

    CardClickListener(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, null);
    }
}
