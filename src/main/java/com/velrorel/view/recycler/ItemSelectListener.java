package com.velrorel.view.recycler;

/**
 * Position click callback of the list adapters: a position and the text of the tapped item (for
 * example a phone number).
 */
public interface ItemSelectListener {
	void onItemClick(int position, String data);
}
