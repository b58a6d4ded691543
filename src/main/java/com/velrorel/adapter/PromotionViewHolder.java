/*
 * Holds the icon ImageView and name TextView of one promotion_list_item row. They are found once
 * when the holder is made and are used by PromotionAdapter's image loading and text binding.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

class PromotionViewHolder extends RecyclerView.ViewHolder{
    final PromotionAdapter adapter;
    ImageView icon;
    TextView name;

    public PromotionViewHolder(PromotionAdapter promotionAdapter, View view) {
        super(view);
        this.adapter = promotionAdapter;
        icon = (ImageView) view.findViewById(R.id.promotion_icon);
        name = (TextView) view.findViewById(R.id.promotion_name);
    }
}
