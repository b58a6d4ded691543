/*
 * Holds the date, order count and amount text views of one performance row.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class PerformanceViewHolder extends RecyclerView.ViewHolder {
    final PerformanceListAdapter adapter;

    public PerformanceViewHolder(PerformanceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * Field initializers run right after super(view) returns, when itemView is already set. That
     * is why these lookups work outside the constructor.
     */
    TextView dateText      = (TextView) itemView.findViewById(R.id.receive_date);
    TextView orderNumText  = (TextView) itemView.findViewById(R.id.order_num);
    TextView amountText    = (TextView) itemView.findViewById(R.id.amount);
}
