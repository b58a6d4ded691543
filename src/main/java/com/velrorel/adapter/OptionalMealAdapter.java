/*
 * Lists the optional-meal dishes in a RecyclerView built from one ArrayList<Object> holding
 * TopBean headers, BottomBean footers and dish entries. getItemViewType maps each item to 0, 1 or
 * 2, createItemHolder inflates the matching layout and holder, and onBindViewHolder passes the
 * item and position to bind. The activity and a separate cart GoodListAdapter sit in
 * package-private fields. This lets the dish listeners change the cart through the activity and
 * redraw both lists.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.bean.BottomBean;
import com.velrorel.bean.TopBean;

import java.util.ArrayList;

public class OptionalMealAdapter extends RecyclerView.Adapter {

    /**
     * Holders and listeners index this list with bind-time positions. It is stored as given, so
     * caller changes need a notify call.
     */
    ArrayList<Object> items;

    OptionalMealActivity activity;

    /**
     * The add and remove listeners notify this cart adapter after each cart change, alongside this
     * adapter.
     */
    GoodListAdapter cartAdapter;

    public OptionalMealAdapter(OptionalMealActivity activity,GoodListAdapter cartAdapter , ArrayList<Object> items) {

        this.cartAdapter = cartAdapter;
        this.activity = activity;
        this.items = items;
    }

    private View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Everything besides TopBean and BottomBean becomes a dish row, whose holder and listeners
        // cast the item to GoodInfoListEntity.
        Object item = items.get(position);
        if (item instanceof TopBean) {
            return 0;
        }
        if (item instanceof BottomBean) {
            return 1;
        }

        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder that createItemHolder returns extends BaseMealViewHolder, so this cast
        // matches.
        bindItem((BaseMealViewHolder) holder, position);
    }

    public void bindItem(BaseMealViewHolder vh, int position) {
        vh.bind(items.get(position), position);
    }

    public BaseMealViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseMealViewHolder holder = null;
        View itemView = null;

        // The codes mirror getItemViewType and use the same three cart layouts as
        // FoodsProductAdapter, paired with the meal holder classes. An unlisted code returns null.
        switch (viewType) {
            case 0:

                itemView = inflateView(parent, R.layout.item_cart_top);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

                holder = new TopViewHolder(this, itemView);

                break;
            case 1:

                itemView = inflateView(parent, R.layout.item_cart_bottom);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

                holder = new MealBottomViewHolder(this, itemView);

                break;
            case 2:

                itemView = inflateView(parent, R.layout.item_cart_good);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

                holder = new MealGoodViewHolder(this, itemView);

                break;
        }
        return holder;
    }

}
