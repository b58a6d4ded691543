/*
 * Shows goods in a RecyclerView. Each row has a name, price, stock label, sold count, receive
 * date, and an image loaded through the Universal Image Loader singleton with the display options
 * built in the constructor. Row clicks reach the listener given at construction through a
 * GoodInfoClickListener.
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
import com.velrorel.bean.GoodInfoListEntity;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class GoodInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private ArrayList<GoodInfoListEntity> goods ;
	private View itemView;
	private DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	OnItemClickListener listener;
	public GoodInfoAdapter(Context context,ArrayList<GoodInfoListEntity> goods,OnItemClickListener listener) {
		super();
		this.context = context;
		this.goods = goods;
		this.listener = listener;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Shows image_holder while loading, for an empty URI and on failure; images are cached in
		// memory and on disk and decoded to RGB_565 with EXACTLY scaling.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_holder).showImageForEmptyUri(R.drawable.image_holder).showImageOnFail(R.drawable.image_holder).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
	}
	@Override
	public int getItemCount() {
		return goods == null ? 0 : goods.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_for_good_info, parent, false);
		itemView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		 return new GoodInfoViewHolder(this,itemView);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(viewHolder instanceof GoodInfoViewHolder) {
			// A new listener on each bind replaces whatever listener a recycled row held.
			viewHolder.itemView.setOnClickListener(new GoodInfoClickListener(this));
			GoodInfoListEntity entity = goods.get(position);
			((GoodInfoViewHolder)viewHolder).nameText.setText(""+entity.getGoodName());
			((GoodInfoViewHolder)viewHolder).priceText.setText(""+entity.getGoodPrice());			
			// Stock is a string with three cases: "-1" hides the label, "0" shows 已售罄 (sold out),
			// and any other value shows 库存N份, so "12" gives 库存12份. The value must not be null.
			String stock = entity.getStockNum();
			if(stock.equals("-1")){
				((GoodInfoViewHolder)viewHolder).stockText.setVisibility(View.INVISIBLE);
			}else if(stock.equals("0")){
				((GoodInfoViewHolder)viewHolder).stockText.setText("已售罄");
				((GoodInfoViewHolder)viewHolder).stockText.setVisibility(View.VISIBLE);
			}else{
				((GoodInfoViewHolder)viewHolder).stockText.setText("库存"+stock+"份");
				((GoodInfoViewHolder)viewHolder).stockText.setVisibility(View.VISIBLE);
			}
			((GoodInfoViewHolder)viewHolder).saleNumText.setText("已售"+entity.getSaleNum()+"份");
			((GoodInfoViewHolder)viewHolder).dateText.setText(""+entity.getStrReceiveDate());
			  // getImageUrl1 must not be null. The URL goes to displayImage, which shows
			  // image_holder for an empty URL or a failed load.
			  String imageUrl=""+entity.getImageUrl1().toString();
	            imageLoader.displayImage(imageUrl, ((GoodInfoViewHolder)viewHolder).image,
	    		        displayOptions);
		}
	}
	
	
	
}
