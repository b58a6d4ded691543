/*
 * Handles a tap on a dish's remove button in OptionalMealAdapter by calling the activity's
 * handlerCarNum(0, dish, true) with no checks. It then redraws the cart adapter and the meal list.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.bean.GoodInfoListEntity;

class GoodRemoveClickListener implements View.OnClickListener {
    final MealGoodViewHolder holder;
    final int             position;

    GoodRemoveClickListener(MealGoodViewHolder vh, int position) {
        this.holder = vh;
        this.position = position;
    }

    @Override public void onClick(View view) {

        holder.outerAdapter.activity.handlerCarNum(0, (GoodInfoListEntity) holder.outerAdapter.items.get(position), true);
        holder.outerAdapter.cartAdapter.notifyDataSetChanged();
        holder.outerAdapter.notifyDataSetChanged();
    }
}
