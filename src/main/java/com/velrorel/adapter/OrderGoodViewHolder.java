/*
 * Keeps the name and count TextViews of one order_good_item_layout row, found once at creation,
 * for OrderGoodAdapter to fill when binding.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class OrderGoodViewHolder extends RecyclerView.ViewHolder{
    final OrderGoodAdapter adapter;
    TextView name,count;

    public OrderGoodViewHolder(OrderGoodAdapter orderGoodAdapter, View view) {
        super(view);
        this.adapter = orderGoodAdapter;
        name = (TextView) view.findViewById(R.id.name_tv);
        count = (TextView) view.findViewById(R.id.sale_count);
    }
}
