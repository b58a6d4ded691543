/*
 * Looks up the type and count views of one order detail row when the holder is created.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class OrderDetailViewHolder extends RecyclerView.ViewHolder {
	final OrderDetailAdapter adapter;
	TextView typeText,numText;

	public OrderDetailViewHolder(OrderDetailAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		// The type name is shown in the view with id recipient_tv.
		typeText = (TextView) view.findViewById(R.id.recipient_tv);
		numText = (TextView) view.findViewById(R.id.num_tv);
	}

}
