/*
 * Click handler that forwards each click to the clickListener field of a BalanceBillAdapter,
 * passing the clicked view and null as item data.
 */
package com.velrorel.adapter;

import android.view.View;

class DefaultClickListener implements View.OnClickListener{
    final BalanceBillAdapter adapter;

    DefaultClickListener(BalanceBillAdapter balanceBillAdapter) {
        this.adapter = balanceBillAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, null);
    }
}
