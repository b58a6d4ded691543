package com.velrorel.view.recycler;

import android.view.View;

/**
 * Row click callback of the list adapters: the clicked view and an optional text (adapters pass
 * null).
 */
public interface OnItemClickListener {
	void onItemClick(View view, String data);
}
