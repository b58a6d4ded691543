/*
 * Holds the date and total text views of one sales row, with the date shown in the view whose id
 * is time_text.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class SaleViewHolder extends RecyclerView.ViewHolder {
    final SaleDataAdapter adapter;
    TextView dateText;
    TextView totalText;

    public SaleViewHolder(SaleDataAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        dateText = (TextView) itemView.findViewById(R.id.time_text);
        totalText = (TextView) itemView.findViewById(R.id.total_text);
    }
}
