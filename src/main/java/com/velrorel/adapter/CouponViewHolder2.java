/*
 * Looks up the views of one CouponAdapter2 row once, when the holder is built, so a bind only sets
 * text, icon and background.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorel.R;

class CouponViewHolder2 extends RecyclerView.ViewHolder{
	final CouponAdapter2 adapter;
	TextView discountText;
	TextView validityText;
	TextView activityNameText;
	TextView startPriceText;
	ImageView statusIcon;
	/**
	 * The coupon_container layout, whose background onBindViewHolder switches between orange and
	 * gray.
	 */
	LinearLayout container;
	public CouponViewHolder2(CouponAdapter2 adapter,View view) {
		super(view);
		this.adapter = adapter;
		statusIcon = (ImageView)view.findViewById(R.id.status_icon);
		// The discount amount goes into the view with id textView3 in item_for_coupon.
		discountText = (TextView)view.findViewById(R.id.textView3);
		activityNameText = (TextView)view.findViewById(R.id.activity_name_text);
		validityText = (TextView)view.findViewById(R.id.validity_period_text);
		startPriceText=(TextView)view.findViewById(R.id.start_price_text);
		container= (LinearLayout)view.findViewById(R.id.coupon_container);
	}

	
}
