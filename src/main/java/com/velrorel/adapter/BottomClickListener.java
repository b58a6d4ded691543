/*
 * Forwards a tap on the footer row to the adapter's item listener, passing the footer layout and a
 * null type.
 */
package com.velrorel.adapter;

import android.view.View;

 class BottomClickListener implements View.OnClickListener{
	final BottomViewHolder holder;

	BottomClickListener(BottomViewHolder holder) {
		this.holder=holder;
	}
	@Override
	public void onClick(View view) {
		holder.adapter.itemListener.onItemClick(holder.footerLayout, null);
	}
	 
}
