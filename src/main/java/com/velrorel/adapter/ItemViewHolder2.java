package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

/**
 * Holds five generic text views for a BalanceBillAdapter row.
 */
class ItemViewHolder2 extends RecyclerView.ViewHolder {
	final BalanceBillAdapter adapter;
	TextView textOne;
	TextView textTwo;
	TextView textThree;
	TextView textFour;
	TextView textFive;

	public ItemViewHolder2(BalanceBillAdapter adapter,View v) {
		super(v);
		this.adapter = adapter;
		// The ids textView through textView5 must all be in the row layout, or the matching field
		// stays null.
		this.textOne = (TextView) v.findViewById(R.id.textView);
		this.textTwo = (TextView) v.findViewById(R.id.textView2);
		this.textThree = (TextView) v.findViewById(R.id.textView3);
		this.textFour = (TextView) v.findViewById(R.id.textView4);
		this.textFive=(TextView)v.findViewById(R.id.textView5);
	}
}
