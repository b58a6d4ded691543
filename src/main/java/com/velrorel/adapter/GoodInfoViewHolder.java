/*
 * Looks up the name, image, price, stock, receive-date and sold-count views of a GoodInfoAdapter
 * row once, when the holder is built, so each bind only writes values.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

class GoodInfoViewHolder extends RecyclerView.ViewHolder{
	final GoodInfoAdapter adapter;
	TextView nameText;
	ImageView image;
	TextView priceText;
	TextView stockText;
	TextView dateText;
	TextView saleNumText;
	public GoodInfoViewHolder(GoodInfoAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		nameText = (TextView)view.findViewById(R.id.good_name_text);
		image = (ImageView)view.findViewById(R.id.image);
		priceText = (TextView)view.findViewById(R.id.price_text);
		// GoodInfoAdapter shows, hides or relabels this view for each row, depending on the stock
		// value.
		stockText = (TextView)view.findViewById(R.id.stock_text);
		dateText = (TextView)view.findViewById(R.id.receive_date_text);
		saleNumText = (TextView)view.findViewById(R.id.sale_num_text);
	}
}
