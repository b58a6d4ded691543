/*
 * Looks up the views of one UnreceivedDetailAdapter row once, when the holder is built: four text
 * views and the status_icon image.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

class UnreceivedDetailViewHolder extends RecyclerView.ViewHolder{
	final UnreceivedDetailAdapter adapter;
	TextView userNameText;
	TextView userMpText;
	TextView goodNameText;
	TextView orgNameText;
	ImageView avatarImage;
	public UnreceivedDetailViewHolder(UnreceivedDetailAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		// The ids map name_text to the user name, tel_text to the phone, titile_text to the good
		// name and rest_name_text to the organization name.
		userNameText = (TextView)view.findViewById(R.id.name_text);
		userMpText = (TextView)view.findViewById(R.id.tel_text);
		goodNameText = (TextView)view.findViewById(R.id.titile_text);
		orgNameText = (TextView)view.findViewById(R.id.rest_name_text);
		avatarImage = (ImageView)view.findViewById(R.id.status_icon);
	}
}
