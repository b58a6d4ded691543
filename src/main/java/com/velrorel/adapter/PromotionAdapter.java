/*
 * Lists PromotionListBean entries as promotion_list_item rows, each showing a name and an icon
 * loaded asynchronously through the shared ImageLoader. The display options are built once in the
 * constructor and reused for every row. Clicks reach the listener passed in through a
 * PromotionClickListener.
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
import com.velrorel.bean.PromotionListBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PromotionListBean> items;
    private Context context;

    private View inflatedView;

    OnItemClickListener listener;

    /**
     * This is the process-wide Universal Image Loader instance; it must be initialised with a
     * configuration before displayImage runs, or the call throws.
     */
    private ImageLoader imageLoader ;
    /**
     * One placeholder drawable covers loading, empty uri and failure. Bitmaps are cached in memory
     * and on disk, decoded as RGB_565 at two bytes per pixel, and scaled exactly to the target
     * view.
     */
    private DisplayImageOptions imageOptions ;

    public PromotionAdapter(Context context, ArrayList<PromotionListBean> items, OnItemClickListener clickListener){
        this.context = context;
        this.items = items;
        this.listener = clickListener;

        imageLoader = ImageLoader.getInstance();
        //显示图片的配置
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_defalt_good)
                .showImageForEmptyUri(R.drawable.img_defalt_good)
                .showImageOnFail(R.drawable.img_defalt_good)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row params are replaced so every row fills the parent width and wraps its height.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_list_item,parent,false);
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PromotionViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // A new click listener is set on each bind, so a recycled row reports clicks through this
        // adapter's listener.
        if (viewHolder instanceof PromotionViewHolder) {
            //添加点击事件
            viewHolder.itemView.setOnClickListener(new PromotionClickListener(this));
            // The name is appended to "", so a null name shows as the text null.
            PromotionListBean bean = items.get(position);
            ((PromotionViewHolder) viewHolder).name.setText(bean.getName() + "");
            // An image is requested only when getIcon() is non-null. Otherwise the empty uri shows
            // the placeholder.
            if(items.get(position).getIcon() != null){
                imageLoader.displayImage(items.get(position).getIcon(), ((PromotionViewHolder) viewHolder).icon ,imageOptions);
            } else {
                imageLoader.displayImage(null, ((PromotionViewHolder) viewHolder).icon ,imageOptions);
            }

        }
    }
}
