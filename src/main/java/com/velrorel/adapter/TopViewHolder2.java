/*
 * Row holder for top_layout, built for view type 0; bind casts its item to TopBean and shows
 * getReceiveDate in the single TextView.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.TopBean;

public class TopViewHolder2 extends BindableViewHolder {
    TextView receiveDate;


    public TopViewHolder2(SwipCodeAdapter swipCodeAdapter, View view) {
        super(swipCodeAdapter, view);
        receiveDate = (TextView) view.findViewById(R.id.top_receive_date);
    }
    @Override
    public void bind(Object object) {
        // Any item that is not a TopBean throws ClassCastException here.
        bindTop((TopBean) object);
    }

    public void bindTop(TopBean object) {
        receiveDate.setText(object.getReceiveDate());
    }
}
