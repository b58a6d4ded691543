/*
 * Holds one month row of the commission list: a month label, an arrow, a nested transaction list,
 * and the header layout whose taps toggle that list.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorel.R;

class MonthViewHolder extends RecyclerView.ViewHolder {
	final MyCommissionAdapter adapter;
	TextView monthText;
	ImageView arrowView;
	RecyclerView transRecycler;
	LinearLayout headerLayout;
   
	public MonthViewHolder(MyCommissionAdapter adapter, View view) {
		super(view);
		this.adapter=adapter;
		monthText = (TextView) view.findViewById(R.id.month_tv);
		arrowView = (ImageView) view.findViewById(R.id.arrow_iv);
		// MyCommissionAdapter gives this nested list its own adapter and layout manager on each
		// bind.
		transRecycler= (RecyclerView) view.findViewById(R.id.trans_recycler);
		headerLayout = (LinearLayout) view.findViewById(R.id.ll_header);
	}
	
	

	
	
}
