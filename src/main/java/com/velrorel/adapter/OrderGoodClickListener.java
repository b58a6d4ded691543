/*
 * Click handler for OrderGoodAdapter rows; it calls the adapter's listener with the clicked view
 * and null in place of item data.
 */
package com.velrorel.adapter;

import android.view.View;

class OrderGoodClickListener implements View.OnClickListener{
    final OrderGoodAdapter adapter;

    OrderGoodClickListener(OrderGoodAdapter orderGoodAdapter) {
        this.adapter = orderGoodAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}
