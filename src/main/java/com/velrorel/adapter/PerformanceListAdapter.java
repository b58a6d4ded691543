/*
 * Lists performance records, one PerformanceBean per row, each showing a receive date, an order
 * count and a transaction amount. onCreateViewHolder inflates item_performance into a
 * PerformanceViewHolder. onBindViewHolder fills its three text views and attaches a click
 * forwarder to the caller's listener.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.PerformanceBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class PerformanceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View    itemView;

    private ArrayList<PerformanceBean> performanceList;

    OnItemClickListener clickListener;
    
    public PerformanceListAdapter(Context context, ArrayList<PerformanceBean> performanceList, OnItemClickListener
        listener) {
        this.context = context;
        this.performanceList = performanceList;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return performanceList == null ? 0 : performanceList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself. The params give every
        // row full width and content height.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_performance, parent, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
            .LayoutParams.WRAP_CONTENT));

        return new PerformanceViewHolder(this, itemView) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PerformanceViewHolder) {
            // A new forwarder is set on each bind. It carries no position, so the listener learns
            // the row only from the view.
            holder.itemView.setOnClickListener(new PerformanceClickListener(this));
            // Each value is joined to an empty string, which turns numbers and null fields into
            // text.
            PerformanceBean bean = performanceList.get(position);
            ((PerformanceViewHolder) holder).dateText.setText("" + bean.getReceiveDate());
            ((PerformanceViewHolder) holder).orderNumText.setText("" + bean.getOrderNum());
            ((PerformanceViewHolder) holder).amountText.setText("" + bean.getTransAmt());
        }
    }

}
