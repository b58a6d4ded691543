package com.velrorel.adapter;

import android.view.View;

/**
 * Passes a goods row tap on with the adapter's last inflated row, not the tapped view.
 */
class GoodsClickListener implements View.OnClickListener {
	final SureGoodsAdapter adapter;

	GoodsClickListener(SureGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.itemListener.onItemClick(adapter.rootView, null);
	}
}
