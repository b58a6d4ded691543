/*
 * Reports a tap on a transaction row to the adapter's item listener with the tapped view and a
 * null type.
 */
package com.velrorel.adapter;

import android.view.View;

class TransItemClickListener implements View.OnClickListener {
	final TransListAdapter adapter;

	TransItemClickListener(TransListAdapter adapter) {
		this.adapter=adapter;
	}

	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, null);
	}
	 
}
