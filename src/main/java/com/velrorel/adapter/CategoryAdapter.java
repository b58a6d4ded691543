/*
 * Lists meal categories, each with a name, an optional memo, an icon and a badge for how many
 * goods are chosen in it. Each getView sums the nums of the category's goods, writes the total
 * back into the bean and then calls the hosting OptionalMealActivity to refresh its limit state,
 * so the context must be that activity. The row at selectedPosition gets an orange background.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.bean.CatograyBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private List<CatograyBean> categories ;
	private Context context;
	int selectedPosition =0;
	public CategoryAdapter(Context context ,List<CatograyBean> categories) {
		this.context = context;
		this.categories = categories;
	}
	/**
	 * Only stores the index; the list redraws with the new highlight once the adapter is notified
	 * of a change.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_for_category, null);
			holder = new CategoryViewHolder(this);
			holder.nameText = (TextView)convertView.findViewById(R.id.category_name_text);
			holder.memoText = (TextView)convertView.findViewById(R.id.memo_text);
			holder.countText = (TextView)convertView.findViewById(R.id.count_text);
			holder.iconImage = (ImageView)convertView.findViewById(R.id.icon_image);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		holder.nameText.setText(categories.get(position).getGoodTypeName());
		int count = 0;
		// Example: goods with nums 2, 0 and 3 give a count of 5, which shows in the badge; an
		// empty goods list gives 0.
		for(int i=0;i<categories.get(position).getGoodInfoList().size();i++){
			count+=categories.get(position).getGoodInfoList().get(i).getNum();
		}
		// The total is stored before the activity is called, and it is recomputed on every bind of
		// the row.
		categories.get(position).setCount(count);
		((OptionalMealActivity)context).changelimitcountstate();
		// INVISIBLE keeps the badge's space, so the row layout does not shift when the count drops
		// to zero or below.
		if(count<=0){
			holder.countText.setVisibility(View.INVISIBLE);
		}else{
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText(""+categories.get(position).getCount());
		}
		if(!TextUtils.isEmpty(categories.get(position).getMemo())){
			holder.memoText.setVisibility(View.VISIBLE);
			holder.memoText.setText("("+categories.get(position).getMemo()+")");
		}else{
			holder.memoText.setVisibility(View.GONE);
		}
		if(position==selectedPosition){
			convertView.setBackgroundResource(R.color.colorOrange);
		}else{
			convertView.setBackgroundResource(R.color.category_list_background);
		}
		// The icon is loaded only for a non-empty URL; otherwise the empty uri clears the row's
		// icon.
		if(categories.get(position).getGoodTypeIoc() != null && !categories.get(position).getGoodTypeIoc().equals("")){
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(categories.get(position).getGoodTypeIoc(), holder.iconImage);
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null, holder.iconImage);
		}
		return convertView;
	}
	
	
	
	
}
