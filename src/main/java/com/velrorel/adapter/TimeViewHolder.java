/*
 * Holds the single text view of a TimeAdapter row, which is the bank_name_text view of the shared
 * bank item layout.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class TimeViewHolder extends RecyclerView.ViewHolder {

	final TimeAdapter adapter;
	TextView beginTimeText;

	public TimeViewHolder(TimeAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		beginTimeText = (TextView) view.findViewById(R.id.bank_name_text);
	}
}
