/*
 * Shows one row per order good, with its name and an "x"-prefixed buy count, in
 * order_good_item_layout rows held by OrderGoodViewHolder. Each bind attaches an
 * OrderGoodClickListener that reports clicks to the listener given at construction.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.FoodBillListManagerBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class OrderGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<FoodBillListManagerBean.OrderGoodListEntity> items;
    private Context context;
    private View inflatedView;
    OnItemClickListener listener;

    public OrderGoodAdapter(Context context, ArrayList<FoodBillListManagerBean.OrderGoodListEntity> items,OnItemClickListener clickListener){
        this.context = context;
        this.items = items;
        this.listener = clickListener;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_good_item_layout,parent,false);
        // Replaces the inflated params so each row spans the parent width and wraps its content
        // height.
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderGoodViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Recycled holders are rebound here, so setting a new click listener each time replaces
        // any listener left from an earlier row.
        if (viewHolder instanceof OrderGoodViewHolder) {
            //添加点击事件
            viewHolder.itemView.setOnClickListener(new OrderGoodClickListener(this));
            // Name and count are written on every bind; a buy count of 3 shows as "x3".
            FoodBillListManagerBean.OrderGoodListEntity bean = items.get(position);
            ((OrderGoodViewHolder) viewHolder).name.setText(bean.getGoodName() + "");
            ((OrderGoodViewHolder) viewHolder).count.setText("x" + bean.getBuyCount());
        }
    }

}
