/*
 * Looks up the name and value text views of one CardListAdapter row when the holder is created.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

class TitleViewHolder extends RecyclerView.ViewHolder {
	final CardListAdapter adapter;
	TextView nameText;
	TextView valueText;
	
	public TitleViewHolder(CardListAdapter adapter, View viewGruop) {
		super(viewGruop);
		this.adapter=adapter;
		nameText = (TextView) viewGruop.findViewById(R.id.name_text);
		valueText = (TextView) viewGruop.findViewById(R.id.value_text);
		
	}

}
