/*
 * Base row holder for SwipCodeAdapter: it keeps the owning adapter, and each subclass fills its
 * views in bind from one list item.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BindableViewHolder<DATA> extends RecyclerView.ViewHolder {
    final SwipCodeAdapter adapter;

    public BindableViewHolder(SwipCodeAdapter swipCodeAdapter,View view) {
        super(view);
        this.adapter = swipCodeAdapter;
    }

    public abstract void bind(DATA data);

}
