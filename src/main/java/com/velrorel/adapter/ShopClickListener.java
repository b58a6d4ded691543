/*
 * Sends a ShopAdapter row click to the adapter's listener with the view and null.
 */
package com.velrorel.adapter;

import android.view.View;

class ShopClickListener implements View.OnClickListener{
    final ShopAdapter adapter;

    ShopClickListener(ShopAdapter shopAdapter) {
        this.adapter = shopAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}
