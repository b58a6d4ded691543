/*
 * Fills one goods row of the selected-food list from a GoodInfoListEntity: the name, the quantity
 * after an x and the price after ￥.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.GoodInfoListEntity;

/**
 * One chosen goods row of SelectedFoodAdapter: name, "x"+number and "￥"+price.
 */
public class SelectedFoodViewHolder extends BindableViewHolder {
    TextView nameText, countText, priceText;

    public SelectedFoodViewHolder(SelectedFoodAdapter adapter, View view) {
        super(adapter, view);
        nameText = (TextView) view.findViewById(R.id.name_tv);
        countText = (TextView) view.findViewById(R.id.sale_count);
        priceText = (TextView) view.findViewById(R.id.good_price);
    }

    @Override
    public void bind(Object object) {
        // Only type-2 items reach this holder, so the cast holds for every item bound here.
        GoodInfoListEntity good = (GoodInfoListEntity) object;
        nameText.setText(good.getGoodName() + "");
        countText.setText("x" + good.getNum());
        priceText.setText("￥" + good.getGoodPrice());
    }
}
