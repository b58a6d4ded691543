package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

/**
 * Holds the title and content text views of one row for InvoiceAdapter; the layout must define
 * title_tv and content_tv.
 */
class TextPairViewHolder extends RecyclerView.ViewHolder {
	final InvoiceAdapter adapter;
	TextView titleText;
	TextView contentText;

	public TextPairViewHolder(InvoiceAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		titleText = (TextView) view.findViewById(R.id.title_tv);
		contentText = (TextView) view.findViewById(R.id.content_tv);
	}

}
