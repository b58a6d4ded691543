/*
 * Linear layout manager for a month's nested transaction list that catches an
 * IndexOutOfBoundsException thrown while laying out children.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class SafeLinearLayoutManager extends LinearLayoutManager {

	final MyCommissionAdapter adapter;
	
	SafeLinearLayoutManager(MyCommissionAdapter adapter,Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		this.adapter=adapter;
	}

	@Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
	
}
