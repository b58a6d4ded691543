/*
 * Backs a ListView of goods for OptionalMealActivity using the convertView and tag holder pattern.
 * Each row shows name, price, sales, stock and image, and its plus and minus controls reflect how
 * many of the good the activity's cart holds. Each bind creates new IncreaseClickListener and
 * DecreaseClickListener objects; these call back into the activity through the context field and
 * refresh the category adapter through notifier. Images load through the shared Universal Image
 * Loader instance with one set of display options.
 */
package com.velrorel.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velrorel.R;
import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.bean.GoodInfoListEntity;

import java.util.List;

public class GoodListAdapter extends BaseAdapter {
    /**
     * Typed as the activity rather than a plain Context because the click listeners call its
     * handlerCarNum and read its isLimitCount flag.
     */
    OptionalMealActivity context;
    List<GoodInfoListEntity> goods;
    /**
     * Another adapter that is told to refresh after the listeners change the cart and during binds
     * of rows with no cart count.
     */
    CategoryAdapter notifier;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public GoodListAdapter(OptionalMealActivity context, List<GoodInfoListEntity> goods, CategoryAdapter notifier) {
        this.context = context;
        this.goods = goods;
        this.notifier = notifier;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Loading, empty URI and failure all show the same placeholder; RGB_565 uses two bytes per
        // pixel instead of four, halving bitmap memory, and images are cached in memory and on
        // disk.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.goodlist_default_img).showImageForEmptyUri(R.drawable.goodlist_default_img).showImageOnFail(R.drawable.goodlist_default_img).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
    }

    @Override
    public int getCount() {
        // The goods list must be non-null, since size() is called on it directly.
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodViewHolder holder = null;
        // A new row is inflated and its views looked up once; the holder is stored as the view tag
        // so recycled rows skip findViewById.
        if (convertView == null) {
            // Inflating with a null parent means the root element's layout_ parameters from the
            // XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_goodlist_item, null);
            holder = new GoodViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.good_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.salesText = (TextView) convertView.findViewById(R.id.sales_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            holder.increaseButton = (ImageView) convertView.findViewById(R.id.increase_button);
            holder.decreaseButton = (ImageView) convertView.findViewById(R.id.decrease_button);
            holder.countText = (TextView) convertView.findViewById(R.id.count_text);
            holder.soldOutText = (TextView) convertView.findViewById(R.id.sold_out_text);
            holder.stockText = (TextView) convertView.findViewById(R.id.stock_text);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.good_item_layout);
            holder.controlLayout = (LinearLayout) convertView.findViewById(R.id.item_control_layout);
            convertView.setTag(holder);
        } else {
            holder = (GoodViewHolder) convertView.getTag();
        }
        holder.nameText.setText(goods.get(position).getGoodName());
        holder.priceText.setText("￥" + goods.get(position).getGoodPrice());
        holder.salesText.setText("已售" + goods.get(position).getSaleNum() + "份");
        holder.stockText.setText("库存" + goods.get(position).getStockNum() + "份");
        // Stock is compared as text: both "0" and "-1" hide the stock label, but only "0" also
        // swaps the controls for the sold-out text. getStockNum must not return null here.
        String stockNum = goods.get(position).getStockNum();
        if(stockNum.equals("0")||stockNum.equals("-1")){
            holder.stockText.setVisibility(View.INVISIBLE);
        }else{
            holder.stockText.setVisibility(View.VISIBLE);
        }
        if(stockNum.equals("0")){
            holder.controlLayout.setVisibility(View.INVISIBLE);
            holder.soldOutText.setVisibility(View.VISIBLE);
        }else{
            holder.controlLayout.setVisibility(View.VISIBLE);
            holder.soldOutText.setVisibility(View.INVISIBLE);
        }
        //根据购物车更新商品数量
        int count = OptionalMealActivity.getSelectedItemCountById(Integer.valueOf(goods.get(position).getOrgGoodId()));
        if(count>0){
            holder.countText.setVisibility(View.VISIBLE);
            holder.decreaseButton.setVisibility(View.VISIBLE);
            holder.countText.setText(""+count);
        }else{
            if (goods.get(position) == null) {
                holder.countText.setVisibility(View.INVISIBLE);
                holder.decreaseButton.setVisibility(View.INVISIBLE);
            } else {
                // With no cart count, the good's own num decides: below 1 the controls vanish with
                // GONE, otherwise num is shown, e.g. num 2 shows "2" with the minus button
                // visible.
                if (goods.get(position).getNum() < 1) {
                    holder.countText.setVisibility(View.GONE);
                    holder.decreaseButton.setVisibility(View.GONE);
                    // Refreshes the category list so its totals match; this runs on
                    // every bind of such a row.
                    notifier.notifyDataSetChanged();
                } else {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.decreaseButton.setVisibility(View.VISIBLE);
                    holder.countText.setText(String.valueOf(goods.get(position).getNum()));
                    notifier.notifyDataSetChanged();
                }
            }
        }
        // The image is only requested when a URL exists; otherwise the empty uri shows the
        // placeholder.
        if (goods.get(position).getImageUrl1() != null) {
            imageLoader.displayImage(goods.get(position).getImageUrl1(), holder.image, displayOptions);
        } else {
            imageLoader.displayImage(null, holder.image, displayOptions);
        }
        // Listeners are recreated on each bind so they capture this row's current position and
        // holder; setOnClickListener drops the ones from the row's earlier use.
        holder.increaseButton.setOnClickListener(new IncreaseClickListener(this, position, holder));
        holder.decreaseButton.setOnClickListener(new DecreaseClickListener(this, position, holder));
        return convertView;
    }
}
