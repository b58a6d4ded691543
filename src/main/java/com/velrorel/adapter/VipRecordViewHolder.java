/*
 * Looks up the six text views of a VipRecordAdapter row once, when the holder is built, so each
 * bind only sets text.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class VipRecordViewHolder extends RecyclerView.ViewHolder{
	final VipRecordAdapter adapter;
	TextView vipTypeNameText;
	TextView transAmtText;
	TextView dueDateText;
	TextView validTimeText;
	TextView payTypeText;
	TextView transTimeText;
	public VipRecordViewHolder(VipRecordAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		vipTypeNameText = (TextView)view.findViewById(R.id.title_text);
		transAmtText = (TextView)view.findViewById(R.id.amount_text);
		dueDateText = (TextView)view.findViewById(R.id.due_date_text);
		// validTimeText is read from end_date_text and transTimeText from date_text, while
		// dueDateText uses due_date_text.
		validTimeText = (TextView)view.findViewById(R.id.end_date_text);
		payTypeText=(TextView)view.findViewById(R.id.pay_type_text);
		transTimeText= (TextView)view.findViewById(R.id.date_text);
	}
}
