/*
 * Plain field holder for one recharge cell, stored as the cell view's tag by RechargeAmountAdapter
 * and filled in getView.
 */
package com.velrorel.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class RechargeViewHolder {
    public TextView priceView;
    public TextView oldPriceView;
    public TextView nameView;

    public TextView unitView;
    public LinearLayout container;
    final RechargeAmountAdapter adapter;

    RechargeViewHolder(RechargeAmountAdapter rechargeAmountAdapter) {
        this.adapter = rechargeAmountAdapter;
    }
}
