/*
 * Holds the footer row of the coupon list and, on each bind, attaches a new click listener to its
 * layout that reports footer taps.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.velrorel.R;
import com.velrorel.bean.BottomBean;

public class BottomViewHolder extends CouponViewHolder {

	public BottomViewHolder(CouponAdapter adapter, View viewGruop) {
		super(adapter, viewGruop);
		// The footer layout is the view with id ll_header inside the load-more row.
		footerLayout = (LinearLayout) viewGruop.findViewById(R.id.ll_header);

	}

	LinearLayout footerLayout;

	public void bindBottom(BottomBean bottomBean) {
		footerLayout.setOnClickListener(new BottomClickListener(this));
	}

	@Override
	public void bindData(Object data) {
		// bindBottom does not read its argument, and CouponAdapter passes null for this row, which
		// the cast accepts.
		bindBottom((BottomBean) data);
	}
	
	 

}
