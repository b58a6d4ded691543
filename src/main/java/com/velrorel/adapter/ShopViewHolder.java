/*
 * Holds the five TextViews of one shop_list_item row, looked up once when the holder is created,
 * which ShopAdapter refills each time the row is bound.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class ShopViewHolder extends RecyclerView.ViewHolder {
    /**
     * Back-reference to the adapter that created this holder.
     */
    final ShopAdapter adapter;
    TextView name,businessHours,address,defaultTag,distance;


    public ShopViewHolder(ShopAdapter shopAdapter, View view) {
        super(view);
        this.adapter = shopAdapter;
        name = (TextView) view.findViewById(R.id.shop_name);
        businessHours = (TextView) view.findViewById(R.id.business_hours);
        address = (TextView) view.findViewById(R.id.shop_address);
        defaultTag = (TextView) view.findViewById(R.id.default_tag);
        distance = (TextView) view.findViewById(R.id.shop_distance);
    }
}
