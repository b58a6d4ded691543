/*
 * Header-row holder for OptionalMealAdapter. It finds the date TextView once and shows the passed
 * TopBean's receive date on each bind.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.TopBean;

public class TopViewHolder extends BaseMealViewHolder<TopBean> {

    final OptionalMealAdapter outerAdapter;

    public TopViewHolder(OptionalMealAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.outerAdapter = adapter;

        dateText = (TextView) itemView.findViewById(R.id.date);
    }

    TextView dateText;

    @Override
    public void bind(TopBean topBean, int position) {
        dateText.setText(topBean.getReceiveDate());
    }
}
