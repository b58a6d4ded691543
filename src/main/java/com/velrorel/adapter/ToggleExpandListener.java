/*
 * Toggles one month row between expanded and collapsed on a header tap, using the month bean's
 * show flag as the current state.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrorel.R;
import com.velrorel.bean.MyCommisionBean;

class ToggleExpandListener implements View.OnClickListener {
	
	final MyCommissionAdapter adapter;
	final MyCommisionBean bean;
	final RecyclerView.ViewHolder holder;
	
	ToggleExpandListener(MyCommissionAdapter adapter,MyCommisionBean bean,RecyclerView.ViewHolder holder) {
		this.adapter=adapter;
		this.bean=bean;
		this.holder=holder;
	}
	
	@Override
	public void onClick(View view) {
		boolean show = bean.isShow();
		if (show) {
			((MonthViewHolder) holder).transRecycler.setVisibility(View.GONE);
			((MonthViewHolder) holder).arrowView.setImageResource(R.drawable.down_arrow);
		}else {
			((MonthViewHolder) holder).transRecycler.setVisibility(View.VISIBLE);
			((MonthViewHolder) holder).arrowView.setImageResource(R.drawable.up_arrow);
		}
		// The flag flips after the views change; e.g. true hides the list, points the arrow down,
		// and then stores false.
		bean.setShow(!show);
	}

}
