/*
 * Renders SaledataDetailBean entries as sale_detail_layout rows with a goods image, name, sale
 * count and total amount. The image goes through the shared ImageLoader using options built once
 * in the constructor. A SaleDetailClickListener set on each bind sends clicks to the listener
 * passed in.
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
import com.velrorel.bean.SaledataDetailBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class SaleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SaledataDetailBean> items;
    private Context context;
    private View inflatedView;
    OnItemClickListener listener;
    /**
     * Universal Image Loader singleton; it must be initialised with a configuration before
     * displayImage runs, or the call throws.
     */
    private ImageLoader imageLoader ;
    /**
     * One placeholder drawable is used while loading, for an empty uri and on failure. Bitmaps are
     * cached in memory and on disk, decoded as RGB_565 at two bytes per pixel, and scaled exactly
     * to the view's size.
     */
    private DisplayImageOptions imageOptions ;


    public SaleDetailAdapter(Context context, ArrayList<SaledataDetailBean> items,OnItemClickListener clickListener){
        this.context = context;
        this.items = items;
        this.listener = clickListener;
        imageLoader = ImageLoader.getInstance();
        //显示图片的配置
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_defalt_logo)
                .showImageForEmptyUri(R.drawable.img_defalt_logo)
                .showImageOnFail(R.drawable.img_defalt_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();


    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_detail_layout,parent,false);
        // Replaced params make each row fill the parent width and wrap its height.
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SaleDetailViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof SaleDetailViewHolder) {
            //添加点击事件
            viewHolder.itemView.setOnClickListener(new SaleDetailClickListener(this));

            // Text fields are filled with "" appended, so a null name, count or amount prints as
            // null.
            SaledataDetailBean bean = items.get(position);

            // A null image URL skips loading; the empty uri then shows the placeholder.
            if(bean.getImageUrl() != null){
                imageLoader.displayImage(bean.getImageUrl(), ((SaleDetailViewHolder) viewHolder).image ,imageOptions);
            } else {
                imageLoader.displayImage(null, ((SaleDetailViewHolder) viewHolder).image ,imageOptions);
            }

            ((SaleDetailViewHolder) viewHolder).name.setText(bean.getGoodName() + "");
            ((SaleDetailViewHolder) viewHolder).saleNum.setText(bean.getSaleNum() + "");
            ((SaleDetailViewHolder) viewHolder).totalAmount.setText(bean.getTotalAmt() + "");
        }
    }
}
