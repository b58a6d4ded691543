/*
 * Footer-row holder for OptionalMealAdapter. Its bind does nothing, so the row shows only what the
 * inflated bottom layout itself defines.
 */
package com.velrorel.adapter;

import android.view.View;

import com.velrorel.bean.BottomBean;

public class MealBottomViewHolder extends BaseMealViewHolder<BottomBean> {

    final OptionalMealAdapter outerAdapter;

    public MealBottomViewHolder(OptionalMealAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.outerAdapter = adapter;
    }

    @Override
    public void bind(BottomBean bottomBean, int position) {

    }
}
