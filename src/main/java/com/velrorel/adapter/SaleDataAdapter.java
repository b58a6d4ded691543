/*
 * Lists daily sales totals in a RecyclerView, one row per bean with a dotted receive date and its
 * total amount. Row taps go through SaleClickListener to the listener from the constructor, with a
 * null item.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.SaleDataBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.List;

public class SaleDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SaleDataBean> sales;
    private View itemView;
    OnItemClickListener clickListener;

    public SaleDataAdapter(Context context, List<SaleDataBean> items, OnItemClickListener listener) {
        this.context = context;
        this.sales = items;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return sales == null ? 0 : sales.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sale_data_item_layout, viewGroup, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SaleViewHolder saleViewHolder = new SaleViewHolder(this, itemView);
        return saleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SaleViewHolder) {
            viewHolder.itemView.setOnClickListener(new SaleClickListener(this));
            final SaleDataBean sale = sales.get(position);
            // The date is split into the first four characters, the next two and the rest, joined
            // with dots, e.g. "12345678" becomes "1234.56.78"; text shorter than six characters
            // makes substring throw.
            String date = sale.getReceiveDate();
            ((SaleViewHolder) viewHolder).dateText.setText(date.substring(0,4)+"."+date.substring(4,6)+"."+date.substring(6));
            ((SaleViewHolder) viewHolder).totalText.setText(""+sale.getTotalAmt());
        }
    }
}
