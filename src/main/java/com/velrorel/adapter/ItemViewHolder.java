package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

/**
 * Holds the name, price and image views of one item row for a FoodListAdapter.
 */
class ItemViewHolder extends RecyclerView.ViewHolder {
    final FoodListAdapter outer;
    TextView nameView;
    TextView priceView;
    ImageView imageView;

    /**
     * Views are looked up once here so binding does not repeat the findViewById calls.
     */
    public ItemViewHolder(FoodListAdapter outer, View v) {
        super(v);
        this.outer = outer;
        nameView = (TextView) v.findViewById(R.id.name_text);
        priceView = (TextView) v.findViewById(R.id.item_price_text);
        imageView = (ImageView) v.findViewById(R.id.item_image);

    }

}
