/*
 * Looks up the text views of one delivery row once, when the holder is created, so DeliveryAdapter
 * can fill them on each bind without searching the layout again.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class DeliveryViewHolder extends RecyclerView.ViewHolder {
	final DeliveryAdapter adapter;
	TextView recipientText, phoneText, amountText, dateText, pickupCodeText,
			orderTimeText;

	public DeliveryViewHolder(DeliveryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		pickupCodeText = (TextView) itemView.findViewById(R.id.pickup_code_tv);
		recipientText = (TextView) itemView.findViewById(R.id.recipient_tv);
		phoneText = (TextView) itemView.findViewById(R.id.phone_tv);
		amountText = (TextView) itemView.findViewById(R.id.trans_amount_tv);
		// DeliveryAdapter writes either a pickup date or a delivery date into this view.
		dateText = (TextView) itemView.findViewById(R.id.time_tv);
		orderTimeText = (TextView) itemView.findViewById(R.id.order_time_tv);
	}

}
