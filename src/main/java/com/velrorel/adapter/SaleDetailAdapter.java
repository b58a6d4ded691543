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
import com.velrorel.bean.SaledataDetailBean;
import com.velrorel.view.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * Shows SaledataDetailBean rows with an image, name, sale count and total amount. Its image
 * options use img_defalt_logo rather than the goods placeholder.
 */
public class SaleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SaledataDetailBean> items;
    private Context context;
    private View inflatedView;
    OnItemClickListener listener;
    private g imageLoader ;
    private d_2 imageOptions ;


    public SaleDetailAdapter(Context context, ArrayList<SaledataDetailBean> items,OnItemClickListener clickListener){
        this.context = context;
        this.items = items;
        this.listener = clickListener;
        imageLoader = g.a();
        //显示图片的配置
        imageOptions = new f()
                .a(R.drawable.img_defalt_logo)
                .b(R.drawable.img_defalt_logo)
                .c(R.drawable.img_defalt_logo)
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a(com.d.a.b.a.e.EXACTLY)
                .a();


    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_detail_layout,parent,false);
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SaleDetailViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof SaleDetailViewHolder) {
            //添加点击事件
            inflatedView.setOnClickListener(new SaleDetailClickListener(this));

            SaledataDetailBean bean = items.get(position);

            // A null image URL skips loading. The recycled ImageView then keeps its previous
            // picture.
            if(bean.getImageUrl() != null){
                imageLoader.a(bean.getImageUrl(), ((SaleDetailViewHolder) viewHolder).image ,imageOptions);
            }

            ((SaleDetailViewHolder) viewHolder).name.setText(bean.getGoodName() + "");
            ((SaleDetailViewHolder) viewHolder).saleNum.setText(bean.getSaleNum() + "");
            ((SaleDetailViewHolder) viewHolder).totalAmount.setText(bean.getTotalAmt() + "");
        }
    }
}
