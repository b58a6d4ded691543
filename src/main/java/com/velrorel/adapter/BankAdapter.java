/*
 * Binds a list of RecieveTimeBean items to RecyclerView rows that show each bank name, with one
 * BankViewHolder per inflated row. Clicks go through a new BankClickListener to the listener given
 * at construction. The row at selectedPosition is drawn in a darker gray than the rest.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.velrorel.R;
import com.velrorel.bean.RecieveTimeBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<RecieveTimeBean> banks;
	private View itemView;
	/**
	 * This class has no setter for this value, so it stays 0 and the first row is the one drawn
	 * dark.
	 */
	private int selectedPosition =0;
	OnItemClickListener listener;
	public BankAdapter(Context context, List<RecieveTimeBean> banks,
			OnItemClickListener listener) {
		this.context = context;
		this.banks = banks;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return banks == null ? 0 : banks.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_for_bank, parent, false);
		itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		return new BankViewHolder(this, itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof BankViewHolder) {
			// A new listener is set on every bind and replaces the one a recycled row held.
			viewHolder.itemView.setOnClickListener(new BankClickListener(this));
			((BankViewHolder) viewHolder).bankNameText.setText(""
					+ banks.get(position).getBankName());
			// Both branches set a color, so a recycled row never keeps the highlight of its
			// earlier position.
			if(selectedPosition==position){
				((BankViewHolder) viewHolder).bankNameText.setTextColor(Color.parseColor("#333333"));
			}else{
				((BankViewHolder) viewHolder).bankNameText.setTextColor(Color.parseColor("#999999"));
			}
		}
	}

	

}
