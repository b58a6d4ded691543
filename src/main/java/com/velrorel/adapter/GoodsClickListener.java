package com.velrorel.adapter;

import android.view.View;

/**
 * Passes a goods row tap on with the tapped row.
 */
class GoodsClickListener implements View.OnClickListener {
	final SureGoodsAdapter adapter;

	GoodsClickListener(SureGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.itemListener.onItemClick(v, null);
	}
}
