/*
 * Lists VIP offers in a RecyclerView, writing each MyVipBean's title, content and benefit name
 * into a VipViewHolder row. A null list yields no rows. Clicks go to the listener given at
 * construction through a VipClickListener created on every bind.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.velrorel.R;
import com.velrorel.bean.MyVipBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<MyVipBean> vips ;
	private View itemView;
	OnItemClickListener listener;
	public VipAdapter(Context context,List<MyVipBean> vips,OnItemClickListener listener) {
		super();
		this.context = context;
		this.vips = vips;
		this.listener = listener;
	}
	@Override
	public int getItemCount() {
		return vips == null ? 0 : vips.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_for_vip, parent, false);
		// Layout params are reset to full width and wrapped height for each created row.
		itemView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		 return new VipViewHolder(this,itemView);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(viewHolder instanceof VipViewHolder) {
			viewHolder.itemView.setOnClickListener(new VipClickListener(this));
			// Joining each field to "" shows a null field as the text "null".
			MyVipBean vip = vips.get(position);
			((VipViewHolder)viewHolder).titleText.setText(""+vip.getTitle());
			((VipViewHolder)viewHolder).contentText.setText(""+vip.getContent());
			((VipViewHolder)viewHolder).benefitNameText.setText(""+vip.getBenefitName());
		}
	}
	
	
	
}
