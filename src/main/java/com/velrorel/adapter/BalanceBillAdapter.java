/*
 * Shows a list of balance transactions in a RecyclerView, one row per BalanceBillListBean.
 * onCreateViewHolder inflates item_balance_bill into an ItemViewHolder2. onBindViewHolder copies
 * the bean's number, type, price, time and balance into that holder's text views, then picks a
 * colour for the price. The list and click listener come from the caller and are stored as given,
 * so the caller must call a notify method after changing the list.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.BalanceBillListBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class BalanceBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View    itemView;

    private ArrayList<BalanceBillListBean> billList;

    OnItemClickListener clickListener;
    
    private String filterText;

    public BalanceBillAdapter(Context context, ArrayList<BalanceBillListBean> billList, OnItemClickListener
        listener, String text) {
        this.context = context;
        this.billList = billList;
        this.clickListener = listener;
        this.filterText = text;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is set.
        return billList == null ? 0 : billList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView. The
        // explicit params make each row fill the width and size its height to the content.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_bill, parent, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
            .LayoutParams.WRAP_CONTENT));

        return new ItemViewHolder2(this, itemView) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder2) {
            holder.itemView.setOnClickListener(new DefaultClickListener(this));

            BalanceBillListBean bean = billList.get(position);
            ((ItemViewHolder2) holder).transNoText.setText("订单编号：" + bean.getTransNo());
            ((ItemViewHolder2) holder).transTypeText.setText("" + bean.getTransType());
            ((ItemViewHolder2) holder).transPriceText.setText("" + bean.getTransPrice());
            ((ItemViewHolder2) holder).transTimeText.setText("" + bean.getTransTime());
            ((ItemViewHolder2) holder).balanceText.setText("" + bean.getBalance());
            // The price string is matched exactly against "-": that value gets the first colour
            // and every other price gets the second. The price must be non-null because equals is
            // called on it.
            if(bean.getTransPrice().equals("-")){
                ((ItemViewHolder2) holder).transPriceText.setTextColor(Color.parseColor("#333333"));
            }else {
                ((ItemViewHolder2) holder).transPriceText.setTextColor(Color.parseColor("#19c271"));
            }
        }
    }

}
