/*
 * Handles a tap on a dish's remove button by passing 0 and the dish at the captured position to
 * OptionalMealActivity.handlerCarNum. It then refreshes the activity's bottom bar and redraws the
 * list, making no checks before the call.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.bean.GoodInfoListEntity;

class FoodsGoodRemoveClickListener implements View.OnClickListener {
    final FoodsGoodViewHolder holder;
    final int             position;

    FoodsGoodRemoveClickListener(FoodsGoodViewHolder vh, int position) {
        this.holder = vh;
        this.position = position;
    }

    @Override public void onClick(View view) {

        OptionalMealActivity.handlerCarNum(0, (GoodInfoListEntity) holder.outerAdapter.items.get(position));

        holder.outerAdapter.activity.setBottomData();

        holder.outerAdapter.notifyDataSetChanged();
    }
}
