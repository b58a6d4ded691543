/*
 * Holds the bank-name text view of one BankAdapter row, looked up once when the holder is built,
 * plus its adapter.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class BankViewHolder extends RecyclerView.ViewHolder {

	final BankAdapter adapter;
	TextView bankNameText;

	public BankViewHolder(BankAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		bankNameText = (TextView) view.findViewById(R.id.bank_name_text);
	}
}
