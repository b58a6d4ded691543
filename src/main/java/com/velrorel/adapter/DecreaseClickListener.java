/*
 * Handles a tap on a goods row's minus button: it may hide the row's count controls, then calls
 * the activity's handlerCarNum with mode 0 for the row's good and refreshes the category adapter.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.activity.OptionalMealActivity;

class DecreaseClickListener implements View.OnClickListener {

    final GoodListAdapter adapter;
    final int position;
    final GoodViewHolder holder;

    DecreaseClickListener(GoodListAdapter adapter, int position, GoodViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int count = OptionalMealActivity.getSelectedItemCountById(Integer.valueOf(adapter.goods.get(position).getOrgGoodId()));
        // The count is read before handlerCarNum runs; at 1 or 0 the minus button and count are
        // hidden with GONE so they take no space.
        if ( count < 2) {
            holder.decreaseButton.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
        }

        adapter.context.handlerCarNum(0, adapter.goods.get(position), true);
        adapter.notifier.notifyDataSetChanged();

    }
}
