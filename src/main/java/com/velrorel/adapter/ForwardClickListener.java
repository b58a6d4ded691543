/*
 * Forwards any click it receives to the owning FoodListAdapter's clickListener, passing the view
 * and a null item.
 */
package com.velrorel.adapter;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final FoodListAdapter owner;

    ForwardClickListener(FoodListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.clickListener.onItemClick(v, null);
    }
}
