/*
 * Forwards a coupon row click to the adapter's listener, passing the view and null as the second
 * argument.
 */
package com.velrorel.adapter;

import android.view.View;

class CouponClickListener implements View.OnClickListener{
	final CouponAdapter2 adapter;
	CouponClickListener(CouponAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		this.adapter.listener.onItemClick(v, null);
	}
	
}
