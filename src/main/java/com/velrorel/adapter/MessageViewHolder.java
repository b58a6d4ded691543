/*
 * Holds the title, time and content text views plus the read and letter icons of one message row,
 * found once per holder so each bind only updates them.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

class MessageViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;
    TextView titleText;
    TextView timeText;
    TextView contentText;
    ImageView readIcon;
    /**
     * Shows the open or closed letter icon matching whether the content is visible.
     */
    ImageView letterIcon;

    public MessageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleText = (TextView) itemView.findViewById(R.id.title_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        contentText = (TextView) itemView.findViewById(R.id.content_text);
        readIcon = (ImageView) itemView.findViewById(R.id.read_icon);
        letterIcon = (ImageView) itemView.findViewById(R.id.letter_icon);
    }
}
