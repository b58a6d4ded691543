/*
 * Holds the text views of one invoice row, looked up once when RecyclerView creates the holder so
 * each bind only sets text, listeners and visibility.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorel.R;

class InvoiceViewHolder extends RecyclerView.ViewHolder {
    final InvoiceAdapter2 adapter;
    TextView nameText;
    TextView phoneText;
    TextView amountText;
    TextView timeText;
    TextView statusText;
    LinearLayout layout;

    public InvoiceViewHolder(InvoiceAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) this.itemView.findViewById(R.id.name_text);
        phoneText = (TextView) this.itemView.findViewById(R.id.phone_text);
        // The amount is shown in the view whose id is sales_text, so the invoice layout must
        // define that id.
        amountText = (TextView) this.itemView.findViewById(R.id.sales_text);
        timeText = (TextView) this.itemView.findViewById(R.id.time_text);
        statusText = (TextView) this.itemView.findViewById(R.id.status_text);
        layout = (LinearLayout) this.itemView.findViewById(R.id.invoice_layout);
    }
}
