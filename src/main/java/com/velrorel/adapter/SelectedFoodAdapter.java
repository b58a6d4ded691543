/*
 * Lays out a flat list of date headers, goods lines and footers, mapping each item's class to a
 * view type: 0 for TopBean, 1 for BottomBean and 2 for anything else. Only type 2 is built here;
 * the other types come from SwipCodeAdapter's factory, and every holder fills itself through bind.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.BottomBean;
import com.velrorel.bean.TopBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

/**
 * The goods chosen for an order, grouped by receive date: a TopBean header (TopViewHolder2), the
 * day's GoodInfoListEntity rows (SelectedFoodViewHolder) and a BottomBean footer
 * (BottomViewHolder3). Header and footer come from SwipCodeAdapter.
 */
public class SelectedFoodAdapter extends SwipCodeAdapter {
    private ArrayList<Object> items;

    public SelectedFoodAdapter(Context context, ArrayList<Object> items, OnItemClickListener clickListener) {
        // The parent is given null as its list, because this class keeps its own list and
        // overrides the count and the binding that read it.
        super(context, null, clickListener);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof TopBean) {
            return 0;
        }
        if (item instanceof BottomBean) {
            return 1;
        }
        // Any other item is a goods line, which matches the holder created for type 2 below.
        return 2;
    }

    @Override
    public void bindItem(BindableViewHolder holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public BindableViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new SelectedFoodViewHolder(this,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_food, parent, false));
        }
        // Types 0 and 1 go to the parent's header and footer holders.
        return super.createViewHolderByType(parent, viewType);
    }
}
