/*
 * Shows delivery orders, one row each, filling the recipient, phone, amount, pickup code, date and
 * order time from a delivery bean. Each bind attaches new listeners: a row tap goes to the item
 * listener, and a phone tap sends that row's phone number to the phone listener. The pickup mode
 * set by setPickupMode picks the date label at bind time.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.DeliveryBean;
import com.velrorel.view.recycler.ItemSelectListener;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class DeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private View rootView;
	/**
	 * "1" labels dates as pickup dates; any other value labels them as delivery dates.
	 */
	private String pickupMode = "1";
	private ArrayList<DeliveryBean> deliveries;
	OnItemClickListener itemListener;
	ItemSelectListener phoneListener;

	public DeliveryAdapter(Context context,
			ArrayList<DeliveryBean> deliveries,
			OnItemClickListener itemListener, ItemSelectListener phoneListener) {
		super();
		this.context = context;
		this.deliveries = deliveries;
		this.itemListener = itemListener;
		this.phoneListener = phoneListener;
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return deliveries == null ? 0 : deliveries.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.delivery_item, parent, false);
		// Match-parent width and wrap-content height replace the layout parameters set by
		// inflation.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(params);
		return new DeliveryViewHolder(this, rootView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof DeliveryViewHolder) {
			// Listeners are created on each bind, so the phone listener carries this position's
			// delivery and not one from an earlier bind of a recycled row.
			holder.itemView.setOnClickListener(new DeliveryItemClickListener(this));
			DeliveryBean delivery = deliveries.get(position);
			((DeliveryViewHolder) holder).phoneText
					.setOnClickListener(new DeliveryPhoneClickListener(this,
							delivery));
			// An empty user name clears the text, so a recycled row does not keep the previous
			// recipient.
			if(TextUtils.isEmpty(delivery.getUserName())){
				((DeliveryViewHolder) holder).recipientText
				.setText("");
			}else{
				((DeliveryViewHolder) holder).recipientText
				.setText(delivery.getUserName() + "");
			}
			((DeliveryViewHolder) holder).phoneText.setText(delivery.getUserMp()
					+ "");
			((DeliveryViewHolder) holder).amountText
					.setText("￥" + delivery.getTransAmt());
			// Get type 1 shows the pickup code and any other type hides it; the code's text is
			// still set further down in either case.
			if((delivery.getGetType()+"").equals("1")){
				((DeliveryViewHolder) holder).pickupCodeText.setVisibility(View.VISIBLE);
			}else{
				((DeliveryViewHolder) holder).pickupCodeText.setVisibility(View.GONE);
			}
			
			// The mode is read at bind time, so rows already on screen keep their label until they
			// are bound again.
			if (pickupMode.equals("1")) {
				((DeliveryViewHolder) holder).dateText.setText("提货日期: " + delivery.getReceiveDate());
			} else {
				((DeliveryViewHolder) holder).dateText.setText("配送日期: " + delivery.getReceiveDate());
			}
			
			((DeliveryViewHolder) holder).pickupCodeText
					.setText("取件码：" + delivery.getSfSeq());
			((DeliveryViewHolder) holder).orderTimeText
					.setText("下单时间：" + delivery.getOrderTime());
		}
	}

	public void setPickupMode(String mode) {
		this.pickupMode = mode;
	}

}
