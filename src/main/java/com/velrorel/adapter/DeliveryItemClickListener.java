/*
 * Reports a tap on a delivery row to the adapter's item listener with the tapped view and a null
 * type.
 */
package com.velrorel.adapter;

import android.view.View;

class DeliveryItemClickListener implements View.OnClickListener {
	final DeliveryAdapter adapter;

	DeliveryItemClickListener(DeliveryAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, null);
	}

}
