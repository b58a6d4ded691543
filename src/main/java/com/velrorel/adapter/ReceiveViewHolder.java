/*
 * Looks up the status, total and receive-date TextViews of one receive_list_layout row once,
 * through itemView, so ReceiveAdapter can refill them on every rebind.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class ReceiveViewHolder extends RecyclerView.ViewHolder{
    final ReceiveAdapter adapter;
    TextView status,totalCount,receiveDate;

    public ReceiveViewHolder(ReceiveAdapter receiveAdapter, View view) {
        super(view);
        this.adapter = receiveAdapter;
        status = (TextView) itemView.findViewById(R.id.status_tv);
        totalCount = (TextView) itemView.findViewById(R.id.total_count);
        receiveDate = (TextView) itemView.findViewById(R.id.receive_date);
    }
}
