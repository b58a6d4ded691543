/*
 * Feeds a RecyclerView one row per FoodBillListManagerBean, inflating food_bill_item_layout into a
 * FoodBillViewHolder and filling its text fields on bind. Row clicks go through a
 * FoodBillClickListener to the listener passed in. The orderType string given at construction
 * decides which time field the date column shows for every row.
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
import java.util.List;

public class FoodBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy; null means zero rows.
     */
    private ArrayList<FoodBillListManagerBean> items;
    private Context context;
    private View inflatedView;
    OnItemClickListener listener;
    private String orderType;

    public FoodBillAdapter(Context context, ArrayList<FoodBillListManagerBean> items,OnItemClickListener clickListener,String orderType){
        this.context = context;
        this.items = items;
        this.listener = clickListener;
        this.orderType = orderType;

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row parent-aware params
        // without adding it; the next line replaces them with full width and content height.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_bill_item_layout,parent,false);
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FoodBillViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof FoodBillViewHolder) {
            //添加点击事件
            viewHolder.itemView.setOnClickListener(new FoodBillClickListener(this));
            // Appending "" below turns each value into text, so a null field shows as the word
            // null.
            FoodBillListManagerBean bean = items.get(position);
            ((FoodBillViewHolder) viewHolder).userName.setText(bean.getuserName() + "");
            ((FoodBillViewHolder) viewHolder).userMobile.setText(bean.getuserMp() + "");
            ((FoodBillViewHolder) viewHolder).dateText.setText(bean.getReceiveDate() + "");
            ((FoodBillViewHolder) viewHolder).orderTimeText.setText(bean.getOrderTime() + "");

            List<FoodBillListManagerBean.OrderGoodListEntity> list = bean.getOrderGoodList();
            // saleNum is parsed as a double, so "1.5" counts as more than one, and a null or
            // non-numeric value throws here. A positive count reads list.get(0), so the goods list
            // needs at least one entry.
            if(Double.valueOf(bean.getSaleNum())>0){
                // More than one item shows the first name plus the count; for example, saleNum "3"
                // gives "<name>...等3个菜品". At 0 or below, goodsText is empty.
                if(Double.valueOf(bean.getSaleNum())>1){
                    ((FoodBillViewHolder) viewHolder).goodsText.setText(list.get(0).getGoodName() + "...等"+bean.getSaleNum()+"个菜品");
                }else{
                    ((FoodBillViewHolder) viewHolder).goodsText.setText(list.get(0).getGoodName() + "");
                }
            } else {
                ((FoodBillViewHolder) viewHolder).goodsText.setText("");
            }

            // orderType "2" shows getGetTime and any other value shows getPreGetTime. Either
            // replaces the receive date set on dateText above, and a null orderType throws.
            if(orderType.equals("2")){
                ((FoodBillViewHolder) viewHolder).dateText.setText(bean.getGetTime() + "");
            } else {
                ((FoodBillViewHolder) viewHolder).dateText.setText(bean.getPreGetTime() + "");
            }

        }
    }

}
