/*
 * Shows an invoice's flat row list in one item_text_pair layout, choosing each row's text by the
 * runtime class of its item: order header, fee footer or goods line. Every row shares one view
 * type, so every holder is a TextPairViewHolder and binding only changes text. Clicks reach the
 * listener through a WrapperClickListener that is set on each bind.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.OrderBottomBean;
import com.velrorel.bean.OrderFoodBean;
import com.velrorel.bean.OrderTopBean;
import com.velrorel.utils.AmountFormat;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

/**
 * The orders of an invoice, each as an OrderTopBean row (order number), its goods rows
 * (OrderFoodBean.OrdrGoodListEntity: name, count, price) and an OrderBottomBean row (fees and the
 * amount paid). Every row is a title/content pair in item_text_pair; row clicks go to the listener
 * through WrapperClickListener.
 */
public class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixed rows in display order; a null list counts as empty.
     */
    private ArrayList<Object> items;
    OnItemClickListener clickListener;

    public InvoiceAdapter(Context context, ArrayList<Object> items, OnItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_pair, parent, false);
        return new TextPairViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextPairViewHolder pairHolder = (TextPairViewHolder) holder;
        // A new listener is set on every bind, replacing whatever listener the recycled view
        // carried from its earlier row.
        pairHolder.itemView.setOnClickListener(new WrapperClickListener(this));
        Object item = items.get(position);
        if (item instanceof OrderTopBean) {
            pairHolder.titleText.setText("订单号：" + ((OrderTopBean) item).getOrderNum());
            // Cleared so that a recycled view does not keep text from a goods or fee row.
            pairHolder.contentText.setText("");
        } else if (item instanceof OrderBottomBean) {
            OrderBottomBean bottom = (OrderBottomBean) item;
            pairHolder.titleText.setText("配送费￥" + amount(bottom.getDeliveryAmt()) + "  优惠￥"
                    + amount(bottom.getCouponAmt()) + "  退款￥" + amount(bottom.getRefundAmt()));
            pairHolder.contentText.setText("实付￥" + bottom.getTransPrice());
        } else {
            OrderFoodBean.OrdrGoodListEntity good = (OrderFoodBean.OrdrGoodListEntity) item;
            pairHolder.titleText.setText("" + good.getGoodsName());
            pairHolder.contentText.setText("x" + good.getBuyCount() + "  ￥" + good.getPrice());
        }
    }

    /**
     * A missing amount shows as 0.00.
     */
    private String amount(Double value) {
        // Null is mapped to 0 before formatting, so a fee missing from the response still prints.
        return AmountFormat.format(value == null ? 0 : value);
    }
}
