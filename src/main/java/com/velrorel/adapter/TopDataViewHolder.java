/*
 * Holds the views of one day entry: the background layout whose look marks selection, the weekday
 * and date texts, and the stock mark icon.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorel.R;

class TopDataViewHolder extends RecyclerView.ViewHolder {

    final GoodTopDataAdapter adapter;
    LinearLayout background;
    TextView weekText;
    TextView dateText;
    ImageView stockMark;

    public TopDataViewHolder(GoodTopDataAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // The adapter swaps this layout's background drawable or color to show which entry is
        // selected.
        background = (LinearLayout) v.findViewById(R.id.top_background_id);
        weekText = (TextView) v.findViewById(R.id.day_text);
        dateText = (TextView) v.findViewById(R.id.date_text);
        stockMark = (ImageView) v.findViewById(R.id.stock_mark);
    }
}
