/*
 * Shows a user's coupons in a RecyclerView. Each row has the discount, minimum spend, activity
 * name and validity, a checked or unchecked icon, and an orange or gray background chosen by the
 * canUse flag. Row clicks go through a CouponClickListener to the listener given at construction.
 * The caller marks the chosen coupon with setSelectedPosition.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velrorel.R;
import com.velrorel.bean.MyCouponBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class CouponAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private ArrayList<MyCouponBean> coupons ;
	private View itemView;
	/**
	 * Built once in the constructor: one placeholder drawable for loading, an empty URI and
	 * failure, with memory and disk caching and RGB_565 bitmaps scaled EXACTLY.
	 */
	private DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	OnItemClickListener listener;
	/**
	 * Holds a 1-based choice, because onBindViewHolder checks the row at selectedPosition - 1; the
	 * default -1, or 0, checks no row.
	 */
	private int selectedPosition=-1;
	public CouponAdapter2(Context context,ArrayList<MyCouponBean> coupons,OnItemClickListener listener) {
		super();
		this.context = context;
		this.coupons = coupons;
		this.listener = listener;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo_baidu_map).showImageForEmptyUri(R.drawable.logo_baidu_map).showImageOnFail(R.drawable.logo_baidu_map).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
	}
	@Override
	public int getItemCount() {
		return coupons == null ? 0 : coupons.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_for_coupon, parent, false);
		itemView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		 return new CouponViewHolder2(this,itemView);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(viewHolder instanceof CouponViewHolder2) {
			viewHolder.itemView.setOnClickListener(new CouponClickListener(this));
			// Example: setSelectedPosition(3) checks the row at index 2. Every other row is set to
			// unchecked, so recycled rows reset.
			if(selectedPosition-1==position){
				((CouponViewHolder2)viewHolder).statusIcon.setImageResource(R.drawable.chacked);
			}else{
				((CouponViewHolder2)viewHolder).statusIcon.setImageResource(R.drawable.unchcked);
			}
			// A start price of 100 shows as 满100元可用, and the validity text is prefixed with 有效期:.
			MyCouponBean coupon = coupons.get(position);
			((CouponViewHolder2)viewHolder).discountText.setText(""+coupon.getDiscountPrice());
			((CouponViewHolder2)viewHolder).startPriceText.setText("满"+coupon.getStartPrice()+"元可用");
			((CouponViewHolder2)viewHolder).activityNameText.setText(""+coupon.getActivName());
			((CouponViewHolder2)viewHolder).validityText.setText("有效期: "+coupon.getValidityPeriod());
			// getCanUse must not be null; "1" gives the orange background and any other value
			// gives gray.
			if(coupon.getCanUse().equals("1")){
				((CouponViewHolder2)viewHolder).container.setBackgroundResource(R.drawable.background_solid_orange);
			}else{
				((CouponViewHolder2)viewHolder).container.setBackgroundResource(R.drawable.background_solid_gray);
			}
		}
	}
	
	
	/**
	 * Takes the 1-based position described above; the adapter must be notified afterwards to
	 * redraw the icons.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

}
