/*
 * Caches the title, content and benefit-name text views of a VipAdapter row, looked up once when
 * the holder is built; the benefit name uses the name_text id.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class VipViewHolder extends RecyclerView.ViewHolder{
	final VipAdapter adapter;
	TextView titleText;
	TextView contentText;
	TextView benefitNameText;
	public VipViewHolder(VipAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		benefitNameText = (TextView)view.findViewById(R.id.name_text);
		titleText = (TextView)view.findViewById(R.id.title_text);
		contentText = (TextView)view.findViewById(R.id.content_text);
	}
}
