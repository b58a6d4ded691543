/*
 * Forwards a goods row click to the adapter's listener, passing the clicked view and a null second
 * argument.
 */
package com.velrorel.adapter;

import android.view.View;

class GoodInfoClickListener implements View.OnClickListener{
	final GoodInfoAdapter adapter;
	GoodInfoClickListener(GoodInfoAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		this.adapter.listener.onItemClick(v, null);
	}
	
}
