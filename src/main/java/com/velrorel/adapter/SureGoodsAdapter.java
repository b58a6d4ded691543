package com.velrorel.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.SureGoodsBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists goods on an order form, each with an editable quantity written back into its bean.
 */
public class SureGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<SureGoodsBean> goods;
	OnItemClickListener itemListener;
	View rootView;
	Activity activity;
	/**
	 * "1" makes every quantity field read-only.
	 */
	private String editLocked = "0";
	/**
	 * 0 or 1 says which activity hosts the adapter and gets update calls.
	 */
	int activityType = 0;
	/** Goods bound before: their rows show the real charge typed in. */
	private final Set<SureGoodsBean> shownGoods = new HashSet<SureGoodsBean>();
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	public SureGoodsAdapter(Activity activity, ArrayList<SureGoodsBean> goods,
			OnItemClickListener itemListener, String editLocked,
			int activityType) {
		this.activity = activity;
		this.goods = goods;
		this.itemListener = itemListener;
		this.editLocked = editLocked;
		this.activityType = activityType;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Every image state uses the same placeholder; bitmaps load as RGB_565 to save memory.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.shanghu_img)
				.showImageForEmptyUri(R.drawable.shanghu_img).showImageOnFail(R.drawable.shanghu_img).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getItemCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.goods_item, parent, false);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(params);
		return new GoodsViewHolder(this, rootView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof GoodsViewHolder) {

			holder.itemView.setOnClickListener(new GoodsClickListener(this));
			// The row's watcher of its earlier good goes before the text changes.
			((GoodsViewHolder) holder).quantityInput.removeTextChangedListener(((GoodsViewHolder) holder).priceWatcher);
			SureGoodsBean good = goods.get(position);
			((GoodsViewHolder) holder).nameText.setText(good.getGoodName() + "");
			// The first bind of a good sets its real charge to the due charge; a later one keeps
			// the quantity typed in.
			if (shownGoods.add(good)) {
				good.setRealCharge(good.getDueCharge() + "");
			}
			((GoodsViewHolder) holder).quantityInput.setText(good.getRealCharge());
			((GoodsViewHolder) holder).quantityInput.setSelection(good
					.getRealCharge().length());
			// Fields are only disabled, never re-enabled, so editLocked must be fixed for the
			// adapter's life.
			if (editLocked.equals("1")) {
				((GoodsViewHolder) holder).quantityInput.setEnabled(false);
				((GoodsViewHolder) holder).quantityInput.setClickable(false);
			}
			// Images load only when a URL is present; otherwise the empty uri shows the placeholder.
			if (!TextUtils.isEmpty(good.getGoodImg())) {
				imageLoader.displayImage(good.getGoodImg(),
						((GoodsViewHolder) holder).imageView, imageOptions);
			} else {
				imageLoader.displayImage(null, ((GoodsViewHolder) holder).imageView, imageOptions);
			}
			((GoodsViewHolder) holder).priceWatcher = new GoodsPriceWatcher(this, good);
			((GoodsViewHolder) holder).quantityInput
					.addTextChangedListener(((GoodsViewHolder) holder).priceWatcher);
		}
	}

}
