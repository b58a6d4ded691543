/*
 * Lists the dishes on the product detail screen in a RecyclerView built from one ArrayList<Object>
 * mixing three row kinds: TopBean headers, BottomBean footers, and dish rows for everything else.
 * getItemViewType maps each item to 0, 1 or 2, and createItemHolder turns that code into the
 * matching layout and holder. onBindViewHolder passes the item and its position to the holder's
 * bind. Holders and their click listeners reach items and activity through package-private fields.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.activity.FoodsProductDetailActivity;
import com.velrorel.bean.BottomBean;
import com.velrorel.bean.TopBean;

import java.util.ArrayList;

/**
 * 菜品列表
 */

public class FoodsProductAdapter extends RecyclerView.Adapter {

    /**
     * Holders and listeners index this list by bind-time position. It is stored as given, so
     * changes by the caller appear only after a notify call.
     */
    ArrayList<Object> items;

    FoodsProductDetailActivity activity;

    public FoodsProductAdapter(FoodsProductDetailActivity activity, ArrayList<Object> items) {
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
        // Any item that is neither a TopBean nor a BottomBean gets type 2. The dish holder and its
        // listeners later cast it to GoodInfoListEntity.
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
        // The cast matches because createItemHolder builds only BaseFoodsViewHolder subclasses.
        bindItem((BaseFoodsViewHolder) holder, position);
    }

    public void bindItem(BaseFoodsViewHolder vh, int position) {
        vh.bind(items.get(position), position);
    }

    public BaseFoodsViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseFoodsViewHolder holder = null;
        View itemView = null;

        // The case codes must mirror getItemViewType. For any other code the method returns null.
        switch (viewType) {
            case 0:

                itemView = inflateView(parent, R.layout.item_cart_top);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

                holder = new FoodsTopViewHolder(this, itemView);

                break;
            case 1:

                itemView = inflateView(parent, R.layout.item_cart_bottom);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

                holder = new FoodsBottomViewHolder(this, itemView);

                break;
            case 2:

                itemView = inflateView(parent, R.layout.item_cart_good);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

                holder = new FoodsGoodViewHolder(this, itemView);

                break;
        }
        return holder;
    }
}
