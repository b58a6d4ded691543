/*
 * Caches one sale_detail_layout row's image and three TextViews, found once at creation, so
 * SaleDetailAdapter can refill them when the row is rebound.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

class SaleDetailViewHolder extends RecyclerView.ViewHolder{
    final SaleDetailAdapter adapter;
    ImageView image;
    TextView name,saleNum,totalAmount;

    public SaleDetailViewHolder(SaleDetailAdapter saleDetailAdapter, View view) {
        super(view);
        this.adapter = saleDetailAdapter;
        image = (ImageView) view.findViewById(R.id.good_icon);
        name = (TextView) view.findViewById(R.id.good_name);
        // The sale count goes into the view with id total_count.
        saleNum = (TextView) view.findViewById(R.id.total_count);
        totalAmount = (TextView) view.findViewById(R.id.total_amount);
    }
}
