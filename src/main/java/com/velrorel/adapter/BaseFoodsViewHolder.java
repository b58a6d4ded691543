/*
 * Base for every row holder in FoodsProductAdapter. It keeps the owning adapter, and each subclass
 * fills its row from one item and that item's position.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseFoodsViewHolder<DATA> extends RecyclerView.ViewHolder {

    final FoodsProductAdapter adapter;

    public BaseFoodsViewHolder(FoodsProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    abstract public void bind(DATA data, int position);
}
