/*
 * Caches the two text views of an AmountAdapter row so that getView does not look them up again.
 */
package com.velrorel.adapter;

import android.widget.TextView;

final class AmountViewHolder {
	final AmountAdapter adapter;
	public TextView valueText;
	public TextView priceText;
	AmountViewHolder(AmountAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
