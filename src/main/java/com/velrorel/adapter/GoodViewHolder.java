/*
 * Caches the views of one goods row so GoodListAdapter can reuse a recycled row through its tag,
 * and so the click listeners can toggle the minus button and count.
 */
package com.velrorel.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

//背景图 菜品名称 已售*份 库存*份 ￥ 减 加 数量
class GoodViewHolder {
    final GoodListAdapter adapter;
    ImageView image;
    TextView nameText;
    TextView salesText;
    TextView stockText;
    TextView priceText;
    ImageView increaseButton;
    TextView countText;
    ImageView decreaseButton;
    TextView soldOutText;
    RelativeLayout itemLayout;
    LinearLayout controlLayout;

    GoodViewHolder(GoodListAdapter adapter) {

        this.adapter = adapter;

    }
}
