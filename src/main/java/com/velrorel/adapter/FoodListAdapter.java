/*
 * Binds a list of order dishes to item_product rows, showing the name, the unit price with its
 * quantity, and an image loaded by Universal Image Loader. One set of display options, made once
 * per adapter, shares placeholders and caching across all rows. Each row's click is wrapped in a
 * ForwardClickListener built with this adapter, which holds the clickListener field.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrorel.R;
import com.velrorel.bean.FoodDetailBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

/**
 * The dishes of an order: name, price with the number bought, and picture, one item_product row
 * each. Row clicks go to the listener through ForwardClickListener.
 */
public class FoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<FoodDetailBean> foods;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    OnItemClickListener clickListener;

    public FoodListAdapter(Context context, ArrayList<FoodDetailBean> foods, OnItemClickListener clickListener) {
        this.foods = foods;
        this.clickListener = clickListener;
        imageLoader = ImageLoader.getInstance();
        // The same placeholder shows while loading, for an empty URL and on failure. Caching in
        // memory and on disk avoids refetching while scrolling, and RGB_565 uses 2 bytes per pixel
        // instead of 4.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_holder).showImageForEmptyUri(R.drawable.image_holder)
                .showImageOnFail(R.drawable.image_holder).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return foods == null ? 0 : foods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ItemViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        FoodDetailBean food = foods.get(position);
        // A new listener is attached on every bind, because recycled views are rebound to other
        // positions.
        itemHolder.itemView.setOnClickListener(new ForwardClickListener(this));
        itemHolder.nameView.setText("" + food.getGoodName());
        // For example, price "12" and quantity 2 show as "￥12 x2".
        itemHolder.priceView.setText("￥" + food.getGoodPrice() + " x" + food.getBuyNum());
        imageLoader.displayImage(food.getGoodImg(), itemHolder.imageView, displayOptions);
    }
}
