/*
 * Binds RecieveBean entries to receive_list_layout rows showing a total, a receive date and a
 * coloured receipt status. Clicks on any row reach the listener given at construction through a
 * ReceiveClickListener made on each bind.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.RecieveBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class ReceiveAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<RecieveBean> items;
    private Context context;

    private View inflatedView;

    OnItemClickListener listener;

    public ReceiveAdapter(Context context, ArrayList<RecieveBean> items,OnItemClickListener clickListener){
        this.context = context;
        this.items = items;
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.receive_list_layout,parent,false);
        // Params are replaced so rows span the parent width.
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReceiveViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ReceiveViewHolder) {
            //添加点击事件
            viewHolder.itemView.setOnClickListener(new ReceiveClickListener(this));
            // The total line shows its label followed by getDueCharge; a null due charge prints as
            // null.
            RecieveBean bean = items.get(position);
            ((ReceiveViewHolder) viewHolder).totalCount.setText("商品总数: " + bean.getDueCharge());
            ((ReceiveViewHolder) viewHolder).receiveDate.setText(bean.getReceiveDateShow() + "");
            // stat is turned into text before comparing, so 0 or "0" selects 未收货 (not received)
            // with its highlight colour. Any other value selects 已收货 (received), and null also
            // counts as received because it becomes "null".
            if((bean.getStat() + "").equals("0")){
                ((ReceiveViewHolder) viewHolder).status.setText("未收货");
                ((ReceiveViewHolder) viewHolder).status.setTextColor(Color.parseColor("#e53d32"));
            } else {
                ((ReceiveViewHolder) viewHolder).status.setText("已收货");
                ((ReceiveViewHolder) viewHolder).status.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

}
