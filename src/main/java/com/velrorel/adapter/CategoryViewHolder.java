/*
 * Caches the name, memo, count and icon views of a CategoryAdapter row, stored as the row's tag.
 */
package com.velrorel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	final CategoryAdapter adapter;
	TextView nameText;
	TextView memoText;
	TextView countText;
	ImageView iconImage;
	CategoryViewHolder(CategoryAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	

}
