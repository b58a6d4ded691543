/*
 * Row holder built for view type 1 from bottom_layout; bind casts its argument to BottomBean and
 * passes it on to bindBottom.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.bean.BottomBean;

public class BottomViewHolder3 extends BindableViewHolder {
    public BottomViewHolder3(SwipCodeAdapter swipCodeAdapter, View view) {
        super(swipCodeAdapter, view);
    }
    @Override
    public void bind(Object object) {
        bindBottom((BottomBean) object);
    }

    public void bindBottom(BottomBean object) {

    }
}
