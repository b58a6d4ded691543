/*
 * Footer-row holder for FoodsProductAdapter. Its bind does nothing, so the row shows only what the
 * inflated bottom layout itself defines.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.bean.BottomBean;

public class FoodsBottomViewHolder extends BaseFoodsViewHolder<BottomBean> {

    final FoodsProductAdapter outerAdapter;

    public FoodsBottomViewHolder(FoodsProductAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.outerAdapter = adapter;
    }

    @Override
    public void bind(BottomBean bottomBean, int position) {

    }
}
