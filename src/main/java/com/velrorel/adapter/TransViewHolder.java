/*
 * Looks up the four text views of one transaction row when the holder is created, so
 * TransListAdapter can fill them on each bind without searching the layout again.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class TransViewHolder extends RecyclerView.ViewHolder {
	final TransListAdapter adapter;
	TextView typeText, amountText, timeText, statText;

	public TransViewHolder(TransListAdapter adapter, View view) {
		super(view);
		this.adapter=adapter;
		typeText = (TextView) view.findViewById(R.id.type_tv);
		amountText = (TextView) view.findViewById(R.id.amount_tv);
		timeText = (TextView) view.findViewById(R.id.time_tv);
		statText = (TextView) view.findViewById(R.id.stat_tv);
	}
	
	
	 
	

}
