/*
 * Lists VIP purchase records in a RecyclerView, one VipRecordBean per row with its type name,
 * amount, due date, valid time, pay type and transaction time. Each bind writes the six values
 * into a VipRecordViewHolder and sets a new VipRecordClickListener, which forwards clicks to the
 * listener given at construction.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.velrorel.R;
import com.velrorel.bean.VipRecordBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class VipRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private ArrayList<VipRecordBean> records ;
	private View itemView;
	OnItemClickListener listener;
	public VipRecordAdapter(Context context,ArrayList<VipRecordBean> records,OnItemClickListener listener) {
		super();
		this.context = context;
		this.records = records;
		this.listener = listener;
	}
	@Override
	public int getItemCount() {
		// A null record list is treated as empty rather than throwing.
		return records == null ? 0 : records.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent with attachToRoot false, so the RecyclerView adds the row
		// itself.
		itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_for_vip_record, parent, false);
		itemView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		 return new VipRecordViewHolder(this,itemView);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(viewHolder instanceof VipRecordViewHolder) {
			viewHolder.itemView.setOnClickListener(new VipRecordClickListener(this));
			// Each value below is joined to "", so a null field shows as "null" instead of a
			// blank.
			VipRecordBean record = records.get(position);
			((VipRecordViewHolder)viewHolder).vipTypeNameText.setText(""+record.getVipTypeName());
			((VipRecordViewHolder)viewHolder).transAmtText.setText(""+record.getTransAmt());
			((VipRecordViewHolder)viewHolder).dueDateText.setText(""+record.getDueDate());
			((VipRecordViewHolder)viewHolder).validTimeText.setText(""+record.getValidTime());
			((VipRecordViewHolder)viewHolder).payTypeText.setText(""+record.getPayTypeName());
			((VipRecordViewHolder)viewHolder).transTimeText.setText(""+record.getTransTime());
		}
	}
	
	
	
}
