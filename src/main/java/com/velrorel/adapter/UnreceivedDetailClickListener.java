/*
 * Forwards a detail row click to the adapter's listener, passing the clicked view and a null
 * second argument.
 */
package com.velrorel.adapter;

import android.view.View;

class UnreceivedDetailClickListener implements View.OnClickListener{
	final UnreceivedDetailAdapter adapter;
	UnreceivedDetailClickListener(UnreceivedDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		this.adapter.listener.onItemClick(v, null);
	}
	
}
