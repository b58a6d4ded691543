/*
 * Shows a list of coupons followed by one extra footer row. It picks a holder type by position and
 * hands each holder its coupon, or null for the footer. Holders read the shared status string
 * through their adapter reference when they bind, so the status set by setStatus decides how each
 * coupon looks the next time it is bound.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.MyCouponBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter {
	private ArrayList<MyCouponBean> items;
	private Context context;
	OnItemClickListener itemListener;
	/**
	 * Coupon state read by CouponItemViewHolder at bind time: "0" gives the orange look with no
	 * icon, "1" the used icon, and any other value the expired icon.
	 */
	String status = "0";

	public CouponAdapter(Context context, ArrayList<MyCouponBean> items,
			OnItemClickListener itemListener) {
		this.context = context;
		this.items = items;
		this.itemListener = itemListener;
	}

	private View createItemView(ViewGroup parent, int layoutResId) {
		final View itemView = LayoutInflater.from(parent.getContext()).inflate(
				layoutResId, parent, false);
		return itemView;
	}

	@Override
	public int getItemCount() {
		// A null or empty list shows nothing at all, not even the footer; otherwise the count is
		// one more than the coupons, e.g. 3 coupons give 4 rows.
		if (items == null || items.size() == 0) {
			return 0;
		} else {
			return items.size() + 1;
		}
	}

	public static final int TYPE_BOTTOM = 0;// 代表加载更多
	public static final int TYPE_ITEM = 1;

	@Override
	public int getItemViewType(int position) {
		// The position just past the last coupon is the footer: with 3 coupons, position 3 is
		// TYPE_BOTTOM and positions 0 to 2 are TYPE_ITEM.
		return items.size() == position ? TYPE_BOTTOM : TYPE_ITEM;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((CouponViewHolder) holder, position);
	}

	public void bindItem(CouponViewHolder holder, int position) {
		// Uses the same position test as getItemViewType, so the footer holder gets null and each
		// coupon holder gets its bean.
		if (position == items.size()) {
			holder.bindData(null);
		} else {
			holder.bindData(items.get(position));
		}
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * TYPE_BOTTOM inflates the load-more layout and TYPE_ITEM the coupon layout, and each holder
	 * keeps this adapter; an unknown type returns null.
	 */
	public CouponViewHolder createItemHolder(ViewGroup parent, int viewType) {
		CouponViewHolder viewHolder = null;

		switch (viewType) {
		case TYPE_BOTTOM:
			viewHolder = new BottomViewHolder(this, createItemView(parent,
					R.layout.item_load_more));
			break;
		case TYPE_ITEM:
			viewHolder = new CouponItemViewHolder(this, createItemView(parent,
					R.layout.item_coupon));
			break;

		default:
			break;
		}

		return viewHolder;
	}
}
