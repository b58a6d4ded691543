/*
 * Item listener that does nothing; each month's transaction list gets one, so taps on transaction
 * rows have no effect.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.view.recycler.OnItemClickListener;

class EmptyItemClickListener implements OnItemClickListener {
	final MyCommissionAdapter adapter;
	
	EmptyItemClickListener(MyCommissionAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onItemClick(View view, String type) {
		
	}

}
