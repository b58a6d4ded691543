package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

/**
 * Holds the name, editable quantity and image views of one goods row.
 */
class GoodsViewHolder extends RecyclerView.ViewHolder {
	final SureGoodsAdapter adapter;
	TextView nameText;
	EditText quantityInput;
	ImageView imageView;
	/** The watcher writing the quantity into the bound good. */
	GoodsPriceWatcher priceWatcher;
	
	
	public GoodsViewHolder(SureGoodsAdapter adapter, View view) {
		super(view);
		this.adapter=adapter;
		nameText = (TextView) view.findViewById(R.id.name_tv);
		quantityInput = (EditText) view.findViewById(R.id.price_et);
		imageView = (ImageView) view.findViewById(R.id.goods_iv);
		
	}
	
	

}
