/*
 * Shows a list of top-up amounts, reusing row views as the list scrolls. Each row is a map with
 * "value", "amt" and "canBuy" keys. getView draws each map into a reused row and caches the row's
 * text views in an AmountViewHolder stored as the view's tag. The "canBuy" flag picks one of three
 * frame and text-color styles.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorel.R;

import java.util.HashMap;
import java.util.List;

public class AmountAdapter extends BaseAdapter {
	/**
	 * Each map is read by key, and a missing key prints as "null" because the value is joined into
	 * a string.
	 */
	private List<HashMap<String, String>> items;
	private Context context;
	public AmountAdapter(Context context,List<HashMap<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AmountViewHolder holder;
		// Only a new row is inflated and searched for its views; a recycled row gets its holder
		// back from the tag set below.
		if (convertView == null) {
			holder = new AmountViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_for_amount, null);
			holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			convertView.setTag(holder);
		} else {
			holder = (AmountViewHolder) convertView.getTag();
		}
		// Example: value "50" and amt "48" show as "50元" and "售价:48元".
		holder.valueText.setText(items.get(position).get("value")+"元");
		holder.priceText.setText("售价:"+ items.get(position).get("amt")+"元");
		// "2" gives orange, "0" gives a gray frame with black text, and any other value (null
		// included) gives a green frame with pink text. Every branch sets all three, so a recycled
		// row drops its previous style.
		if("2".equals(items.get(position).get("canBuy"))){
			convertView.setBackgroundResource(R.drawable.orange_frame);
			holder.priceText.setTextColor(context.getResources().getColor(R.color.colorOrange));
			holder.valueText.setTextColor(context.getResources().getColor(R.color.colorOrange));
		}else if("0".equals(items.get(position).get("canBuy"))){
			convertView.setBackgroundResource(R.drawable.gray_frame);
			holder.priceText.setTextColor(context.getResources().getColor(R.color.colorBlack));
			holder.valueText.setTextColor(context.getResources().getColor(R.color.colorBlack));
		} else{
			convertView.setBackgroundResource(R.drawable.green_frame);
			holder.priceText.setTextColor(context.getResources().getColor(R.color.colorPink));
			holder.valueText.setTextColor(context.getResources().getColor(R.color.colorPink));
		}
		
		return convertView;
	}
	
	
	
	
}
