package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.b.d_2;
import com.d.a.b.f;
import com.d.a.b.g;
import com.velrorel.R;
import com.velrorel.bean.PromotionListBean;
import com.velrorel.view.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * Shows a PromotionListBean list as promotion_list_item rows. Row clicks go to the listener with
 * null data, so the listener cannot tell which row was tapped.
 */
public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PromotionListBean> items;
    private Context context;

    private View inflatedView;

    OnItemClickListener listener;

    private g imageLoader ;
    private d_2 imageOptions ;

    public PromotionAdapter(Context context, ArrayList<PromotionListBean> items, OnItemClickListener clickListener){
        this.context = context;
        this.items = items;
        this.listener = clickListener;

        imageLoader = g.a();
        //显示图片的配置
        imageOptions = new f()
                .a(R.drawable.img_defalt_good)
                .b(R.drawable.img_defalt_good)
                .c(R.drawable.img_defalt_good)
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a(com.d.a.b.a.e.EXACTLY)
                .a();

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params resolve, but attachToRoot is false because
        // RecyclerView adds the row itself.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_list_item,parent,false);
        // Rows fill the list width and wrap their content height, whatever the layout file
        // declares.
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PromotionViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof PromotionViewHolder) {
            //添加点击事件
            inflatedView.setOnClickListener(new PromotionClickListener(this));
            // Position must be valid for items; the list is read live, so changes must be followed
            // by a notify call.
            PromotionListBean bean = items.get(position);
            ((PromotionViewHolder) viewHolder).name.setText(bean.getName() + "");
            // An image is requested only when getUrl() is non-null. Otherwise the recycled icon
            // view keeps what it showed last.
            if(items.get(position).getUrl() != null){
                imageLoader.a(items.get(position).getIcon(), ((PromotionViewHolder) viewHolder).icon ,imageOptions);
            }

        }
    }
}
