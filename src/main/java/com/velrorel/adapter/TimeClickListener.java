/*
 * Forwards a time row click to the adapter's listener, passing the view and null as the second
 * argument.
 */
package com.velrorel.adapter;

import android.view.View;

class TimeClickListener implements View.OnClickListener {
	final TimeAdapter adapter;


	TimeClickListener(TimeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		this.adapter.listener.onItemClick(v, null);
	}

}
