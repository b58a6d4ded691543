/*
 * Shows the payment methods for an order, one PaywayListBean per row, with one row marked as
 * selected. Each bind resets the row to a default look, then payTypeId picks the icon. For type
 * "3" it also builds a name that includes the balance, and shows a disabled look when the order
 * amount is higher. selectedPosition starts at 0 and changes only through setSelectedPosition.
 * Taps reach the caller's OnItemClickListener through PaywayClickListener.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.PaywayListBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class PaywayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View    itemView;

    private ArrayList<PaywayListBean> paywayList;
    /**
     * The order amount is kept as a string and parsed with Double.valueOf only for type "3" rows
     * with a non-null balance. There it must be a valid number, or NumberFormatException is
     * thrown.
     */
    private String                    money;

    OnItemClickListener clickListener;
    /**
     * Index of the checked row, so the first row starts checked.
     */
    private int selectedPosition = 0;

    public PaywayListAdapter(Context context, ArrayList<PaywayListBean> paywayList, OnItemClickListener listener, String
        money) {
        this.context = context;
        this.paywayList = paywayList;
        this.clickListener = listener;
        this.money = money;
    }

    @Override
    public int getItemCount() {
        return paywayList == null ? 0 : paywayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payway, parent, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
            .LayoutParams.WRAP_CONTENT));

        return new PaywayViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PaywayViewHolder) {
            // The listener reports the clicked row's view and a null item.
            holder.itemView.setOnClickListener(new PaywayClickListener(this));

            // Only the row at selectedPosition shows the checked box, and every other row gets the
            // unchecked image. This also clears the state a recycled holder carried over.
            if (selectedPosition == position) {
                ((PaywayViewHolder) holder).checkIcon.setImageResource(R.drawable.paymentorder_checkbox_s);
            } else {
                ((PaywayViewHolder) holder).checkIcon.setImageResource(R.drawable.paymentorder_checkbox_n);
            }

            PaywayListBean paywayListBean = paywayList.get(position);
            String payTypeId = paywayListBean.getPayTypeId();
            // payTypeId is compared as a string, and a null id throws here; type "1" and unknown
            // ids show their name with no icon.
            ((PaywayViewHolder) holder).icon.setImageDrawable(null);
            ((PaywayViewHolder) holder).nameText.setText(paywayListBean.getPayTypeName());
            ((PaywayViewHolder) holder).nameText.setTextColor(Color.parseColor("#333333"));
            ((PaywayViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
            // Branches change only what differs from the defaults set just above. Those defaults
            // undo the icon, grey text or hidden check mark a recycled holder kept from its
            // previous row.
            if (payTypeId.equals("1")) {
                //类型1不做处理

            } else if (payTypeId.equals("2")) {

                ((PaywayViewHolder) holder).icon.setImageResource(R.drawable.paymentorder_wechat);
                ((PaywayViewHolder) holder).nameText.setText(paywayListBean.getPayTypeName());
                ((PaywayViewHolder) holder).nameText.setTextColor(Color.parseColor("#333333"));
                ((PaywayViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);

            } else if (payTypeId.equals("3")) {

                ((PaywayViewHolder) holder).nameText.setText(paywayListBean.getPayTypeName() + "(剩余" + paywayListBean
                    .getBalance() + ")");

                // A balance row is disabled only when the balance is non-null and the order amount
                // is larger. A disabled row gets grey text, the alternate icon and no check mark.
                // Money "25.5" with balance "20" disables it, while money "20" with balance "20"
                // does not. A null balance skips the comparison and the row stays selectable.
                if (paywayListBean.getBalance() != null && Double.valueOf(money) > Double.valueOf(paywayListBean.getBalance())) {//订单金额大于余额
                    ((PaywayViewHolder) holder).icon.setImageResource(R.drawable.paymentorder_balance_d);
                    ((PaywayViewHolder) holder).nameText.setTextColor(Color.parseColor("#999999"));
                    ((PaywayViewHolder) holder).checkIcon.setVisibility(View.GONE);

                } else {

                    ((PaywayViewHolder) holder).nameText.setTextColor(Color.parseColor("#333333"));
                    ((PaywayViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                    ((PaywayViewHolder) holder).icon.setImageResource(R.drawable.paymentorder_balance_n);

                }
            } else if (payTypeId.equals("4")) {
                ((PaywayViewHolder) holder).icon.setImageResource(R.drawable.paymentorder_bestpay);
                ((PaywayViewHolder) holder).nameText.setText(paywayListBean.getPayTypeName());
                ((PaywayViewHolder) holder).nameText.setTextColor(Color.parseColor("#333333"));
                ((PaywayViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Only stores the index. The caller must call a notify method for the check marks to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
