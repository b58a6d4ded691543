/*
 * Lists unreceived-order details in a RecyclerView, one row per UnRecieveDetailBean showing the
 * user name, phone, good name and organization name. Row clicks reach the listener given at
 * construction through a new UnreceivedDetailClickListener set on each bind.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.velrorel.R;
import com.velrorel.bean.UnRecieveDetailBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class UnreceivedDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private ArrayList<UnRecieveDetailBean> details ;
	private View itemView;
	private String label ;
	OnItemClickListener listener;
	public UnreceivedDetailAdapter(Context context,ArrayList<UnRecieveDetailBean> details
			,OnItemClickListener listener,String label) {
		super();
		this.context = context;
		this.details = details;
		this.listener = listener;
		this.label = label;
	}
	@Override
	public int getItemCount() {
		// A null list gives zero rows instead of throwing.
		return details == null ? 0 : details.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_for_unreceived_detail, parent, false);
		itemView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		 return new UnreceivedDetailViewHolder(this,itemView);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// onCreateViewHolder only creates UnreceivedDetailViewHolder, so this check always passes
		// for holders this adapter made.
		if(viewHolder instanceof UnreceivedDetailViewHolder) {
			viewHolder.itemView.setOnClickListener(new UnreceivedDetailClickListener(this));
			// Each field below is joined to "", so a null field shows as the text "null".
			UnRecieveDetailBean bean = details.get(position);
			((UnreceivedDetailViewHolder)viewHolder).userNameText.setText(""+bean.getuserName());
			((UnreceivedDetailViewHolder)viewHolder).userMpText.setText(""+bean.getuserMp());
			((UnreceivedDetailViewHolder)viewHolder).goodNameText.setText(""+bean.getGoodName());
			((UnreceivedDetailViewHolder)viewHolder).orgNameText.setText(""+bean.getOrgName());
		}
	}
	
	
	
}
