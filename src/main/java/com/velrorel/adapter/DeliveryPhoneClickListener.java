/*
 * When the phone text is tapped, sends the phone number of the delivery bound to that row to the
 * adapter's phone listener, always with index 0.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.bean.DeliveryBean;

class DeliveryPhoneClickListener implements View.OnClickListener {
	final DeliveryAdapter adapter;
	final DeliveryBean delivery;

	DeliveryPhoneClickListener(DeliveryAdapter adapter, DeliveryBean delivery) {
		this.adapter = adapter;
		this.delivery = delivery;
	}

	public void onClick(View view) {
		// 联系电话
		adapter.phoneListener.onItemClick(0, delivery.getUserMp());
	}
}
