/*
 * Caches the five TextViews of a food_bill_item_layout row so FoodBillAdapter can fill them on
 * each bind without looking them up again.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class FoodBillViewHolder extends RecyclerView.ViewHolder{
    /**
     * Back-reference to the adapter that created this holder.
     */
    final FoodBillAdapter adapter;
    TextView userName,userMobile,dateText,goodsText,orderTimeText;

    public FoodBillViewHolder(FoodBillAdapter foodBillAdapter, View view) {
        super(view);
        this.adapter = foodBillAdapter;
        userName = (TextView) view.findViewById(R.id.user_name);
        userMobile = (TextView) view.findViewById(R.id.mobile_tv);
        goodsText = (TextView) view.findViewById(R.id.goods_tv);
        dateText = (TextView) view.findViewById(R.id.pickup_date);
        orderTimeText = (TextView) view.findViewById(R.id.order_time);

    }
}
