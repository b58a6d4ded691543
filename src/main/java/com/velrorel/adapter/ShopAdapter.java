/*
 * Lists ShopBean entries as shop_list_item rows showing name, business hours, address, a distance
 * label and a tag that appears only for the default shop. Distance values above 1000 are divided
 * by 1000 and shown in km through DistanceFormatter. A ShopClickListener set on each bind forwards
 * clicks to the listener passed in.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.ShopBean;
import com.velrorel.utils.DistanceFormatter;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShopBean> items;
    private Context context;

    private View inflatedView;

    OnItemClickListener listener;

    public ShopAdapter(Context context, List<ShopBean> items, OnItemClickListener clickListener){
        this.context = context;
        this.items = items;
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_list_item,parent,false);
        inflatedView.setLayoutParams(new ViewGroup
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ShopViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Each bind sets a new listener and sets defaultTag to VISIBLE or GONE, so a recycled row
        // keeps nothing from the shop it showed before. The tag shows only when getIsDefault is
        // exactly "1".
        if (viewHolder instanceof ShopViewHolder) {

            //添加点击事件
            viewHolder.itemView.setOnClickListener(new ShopClickListener(this));
            ShopBean bean =  items.get(position);

            ((ShopViewHolder) viewHolder).name.setText(bean.getCmpsName() + "");
            ((ShopViewHolder) viewHolder).businessHours
                    .setText("营业时间: " + bean.getBusTime());
            String d = bean.getDistance();
            // The distance string is parsed as a double, so a null or non-numeric value throws.
            // For example, "2500" becomes 2.5 and goes to DistanceFormatter.format with a km
            // suffix, while "800" or exactly "1000" prints unchanged with " m".
            if(Double.valueOf(d) > 1000){
                ((ShopViewHolder) viewHolder).distance.
                        setText(DistanceFormatter.format(Double.valueOf(Double.valueOf(d)/1000))+" km");
            } else {
                ((ShopViewHolder) viewHolder).distance.
                        setText(bean.getDistance()+" m");
            }
            ((ShopViewHolder) viewHolder).address
                    .setText(bean.getAddress() + "");
            /*** 是否默认商铺 */
            if(bean.getIsDefault().equals("1")){
                ((ShopViewHolder) viewHolder).defaultTag.setVisibility(View.VISIBLE);
            } else {
                ((ShopViewHolder) viewHolder).defaultTag.setVisibility(View.GONE);
            }
        }
    }
}
