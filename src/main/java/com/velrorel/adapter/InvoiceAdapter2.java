/*
 * Lists invoice requests in a RecyclerView with name, phone, amount, request time and status per
 * row. Each bind attaches two listeners: one on the whole row that reports the view to
 * clickListener, and one on the phone text that hands the invoice's phone number to callListener.
 * The status text is hidden, but keeps its space, when the bill status is "1".
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.InvoceBean;
import com.velrorel.view.recycler.ItemSelectListener;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class InvoiceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<InvoceBean> invoices;
    private View itemView;
    OnItemClickListener clickListener;
    /**
     * Receives only the phone number from a row's phone text, with 0 as the first argument.
     */
    ItemSelectListener callListener;

    public InvoiceAdapter2(Context context, ArrayList<InvoceBean> invoices, OnItemClickListener listener, ItemSelectListener callListener) {
        this.context = context;
        this.invoices = invoices;
        this.clickListener = listener;
        this.callListener = callListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only the last inflated view is kept here.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invoice_item_layout, viewGroup, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        InvoiceViewHolder invoiceViewHolder = new InvoiceViewHolder(this, itemView);

        return invoiceViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof InvoiceViewHolder) {
            viewHolder.itemView.setOnClickListener(new InvoiceClickListener(this));
            // The invoice is bound into a new listener per bind, so a recycled row reports the
            // phone of the invoice it currently shows.
            final InvoceBean invoice = invoices.get(position);
            ((InvoiceViewHolder) viewHolder).phoneText.setOnClickListener(new InvoiceCallListener(this, invoice));
            //名称
            ((InvoiceViewHolder) viewHolder).nameText.setText("" + invoice.getUserName());
            //电话
            ((InvoiceViewHolder) viewHolder).phoneText.setText("" + invoice.getUserMp());
            //金额
            ((InvoiceViewHolder) viewHolder).amountText.setText("￥ " + invoice.getBillAmt());
            //时间
            ((InvoiceViewHolder) viewHolder).timeText.setText("申请时间: " + invoice.getBillTime());
            // The status name is still set when hidden, and INVISIBLE keeps the row's layout the
            // same across statuses.
            if (invoice.getBillStat().equals("1")) {
                ((InvoiceViewHolder) viewHolder).statusText.setVisibility(View.INVISIBLE);
            } else {
                ((InvoiceViewHolder) viewHolder).statusText.setVisibility(View.VISIBLE);
            }
            ((InvoiceViewHolder) viewHolder).statusText.setText(invoice.getBillStatName());
        }
    }
}
