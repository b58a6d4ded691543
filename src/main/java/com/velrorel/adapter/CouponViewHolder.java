/*
 * Base coupon list holder that keeps its adapter for subclasses and requires each subclass to bind
 * one data object.
 */
package com.velrorel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CouponViewHolder<DATA> extends RecyclerView.ViewHolder {
	final CouponAdapter adapter;

	public CouponViewHolder(CouponAdapter adapter,View viewGruop) {
		super(viewGruop);
		this.adapter=adapter;
	}

	public abstract void bindData(DATA data);
}
