/*
 * Reports any click on a day entry to the adapter's clickListener as the view plus a null item.
 */
package com.velrorel.adapter;

import android.view.View;

class TopDataClickListener implements View.OnClickListener {

    final GoodTopDataAdapter adapter;

    TopDataClickListener(GoodTopDataAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {

        adapter.clickListener.onItemClick(v, null);
    }
}
