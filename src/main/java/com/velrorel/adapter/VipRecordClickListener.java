/*
 * Forwards a record row click to the adapter's listener, passing the view and null as the second
 * argument.
 */
package com.velrorel.adapter;

import android.view.View;

class VipRecordClickListener implements View.OnClickListener{
	final VipRecordAdapter adapter;
	VipRecordClickListener(VipRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		this.adapter.listener.onItemClick(v, null);
	}
	
}
