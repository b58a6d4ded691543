/*
 * Reports a tap on an order detail row to the adapter's item listener with the tapped view and a
 * null type.
 */
package com.velrorel.adapter;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderDetailAdapter adapter;

	OrderDetailClickListener(OrderDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, null);
	}
}
