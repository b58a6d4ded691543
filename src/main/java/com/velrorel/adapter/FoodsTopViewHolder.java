/*
 * Header-row holder for FoodsProductAdapter. It finds the date TextView once and, on each bind,
 * shows the passed TopBean's receive date.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.TopBean;

public class FoodsTopViewHolder extends BaseFoodsViewHolder<TopBean> {

    final FoodsProductAdapter outerAdapter;

    public FoodsTopViewHolder(FoodsProductAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.outerAdapter = adapter;

        dateText = (TextView) itemView.findViewById(R.id.date);
    }

    TextView dateText;

    @Override public void bind(TopBean topBean, int position) {
        dateText.setText(topBean.getReceiveDate());
    }
}
