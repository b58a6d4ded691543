/*
 * Shows order detail rows, each with a type name and a count from one detail bean, and reports row
 * taps to the item listener with a null type.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.OrderDetailBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private View rootView;
	private ArrayList<OrderDetailBean> details;
	OnItemClickListener itemListener;

	public OrderDetailAdapter(Context context,
			ArrayList<OrderDetailBean> details,
			OnItemClickListener itemListener) {
		super();
		this.context = context;
		this.details = details;
		this.itemListener = itemListener;
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return details == null ? 0 : details.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.order_detail_item, parent, false);
		// Sizes the row to the parent's width and its own content height, replacing the parameters
		// set by inflation.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(params);
		return new OrderDetailViewHolder(this, rootView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof OrderDetailViewHolder) {
			// Attaches a new click listener on each bind; it passes the tapped view and no
			// position.
			holder.itemView.setOnClickListener(new OrderDetailClickListener(this));
			// Appending an empty string turns each value, whatever its type, into text for
			// setText.
			OrderDetailBean detail = details.get(position);
			((OrderDetailViewHolder) holder).typeText.setText(detail.getTypeName()+"");
			((OrderDetailViewHolder) holder).numText.setText(detail.getTypeNum()+"");
		}
	}

}
