/*
 * Passes a VIP row click to the adapter's listener, with the view and null as arguments.
 */
package com.velrorel.adapter;

import android.view.View;

class VipClickListener implements View.OnClickListener{
	final VipAdapter adapter;
	VipClickListener(VipAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		this.adapter.listener.onItemClick(v, null);
	}
	
}
