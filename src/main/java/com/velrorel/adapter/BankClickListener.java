/*
 * Forwards a row click to the adapter's listener, passing the view and a null second argument.
 */
package com.velrorel.adapter;

import android.view.View;

class BankClickListener implements View.OnClickListener {
	final BankAdapter adapter;


	BankClickListener(BankAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		this.adapter.listener.onItemClick(v, null);
	}

}
