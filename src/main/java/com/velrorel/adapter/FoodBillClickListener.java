/*
 * Row click handler for FoodBillAdapter that calls its listener with the clicked view and null, so
 * no row position is passed.
 */
package com.velrorel.adapter;

import android.view.View;

class FoodBillClickListener implements View.OnClickListener{
    final FoodBillAdapter adapter;

    FoodBillClickListener(FoodBillAdapter foodBillAdapter) {
        this.adapter = foodBillAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}
