/*
 * Holds the views of one payment-method row, found once when the holder is created: the method
 * icon, the name text, the selection check mark and a status icon.
 * PaywayListAdapter.onBindViewHolder sets icon, nameText and checkIcon on every bind.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

class PaywayViewHolder extends RecyclerView.ViewHolder {
    final PaywayListAdapter adapter;
    ImageView               icon;
    TextView                nameText;
    ImageView               checkIcon;
    ImageView               statusIcon;

    public PaywayViewHolder(PaywayListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        icon = (ImageView) view.findViewById(R.id.pay_icon);
        statusIcon = (ImageView) view.findViewById(R.id.status_icon);
        nameText = (TextView) view.findViewById(R.id.name);
        checkIcon = (ImageView) view.findViewById(R.id.selected_icon);
    }
}
