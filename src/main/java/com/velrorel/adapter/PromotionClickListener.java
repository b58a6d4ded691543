/*
 * Click handler for PromotionAdapter rows that calls the adapter's listener with the clicked view
 * and null as item data.
 */
package com.velrorel.adapter;

import android.view.View;

class PromotionClickListener implements View.OnClickListener{
    final PromotionAdapter adapter;

    PromotionClickListener(PromotionAdapter promotionAdapter) {
        this.adapter = promotionAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}
