/*
 * Caches one row's views for BalanceBillAdapter, looked up once when the holder is created.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

/**
 * Holds the five text views of a BalanceBillAdapter row: order number, type, price, time and
 * balance.
 */
class ItemViewHolder2 extends RecyclerView.ViewHolder {
	final BalanceBillAdapter adapter;
	TextView transNoText;
	TextView transTypeText;
	TextView transPriceText;
	TextView transTimeText;
	TextView balanceText;

	public ItemViewHolder2(BalanceBillAdapter adapter,View v) {
		super(v);
		this.adapter = adapter;
		// The generic ids map in order: textView to the order number, textView2 to the type,
		// textView3 to the price, textView4 to the time and textView5 to the balance.
		this.transNoText = (TextView) v.findViewById(R.id.textView);
		this.transTypeText = (TextView) v.findViewById(R.id.textView2);
		this.transPriceText = (TextView) v.findViewById(R.id.textView3);
		this.transTimeText = (TextView) v.findViewById(R.id.textView4);
		this.balanceText=(TextView)v.findViewById(R.id.textView5);
	}
}
