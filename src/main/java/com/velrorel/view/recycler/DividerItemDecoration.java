/*
 * Reserves room after each item in getItemOffsets and paints the shared drawable into that room in
 * onDraw; both skip the last adapter item and views without an adapter position. isHorizontal is
 * checked on every call, and any manager that is not a horizontal LinearLayoutManager is treated
 * as vertical.
 */
package com.velrorel.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows of a list: below each row of a vertical list, right of each
 * item of a horizontal one (the drawable's height or width is the gap), not after the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;

	public DividerItemDecoration(Context context, int drawableRes) {
		// Loaded once and reused for every item; only its bounds change per draw.
		divider = context.getResources().getDrawable(drawableRes);
	}

	private boolean isHorizontal(RecyclerView parent) {
		RecyclerView.LayoutManager manager = parent.getLayoutManager();
		return manager instanceof LinearLayoutManager
				&& ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// The last item is found through the state's item count: with 5 items, position 4 gets no
		// gap. NO_POSITION views, such as rows being removed, get none either.
		if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
			outRect.set(0, 0, 0, 0);
		} else if (isHorizontal(parent)) {
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		} else {
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		boolean horizontal = isHorizontal(parent);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (horizontal) {
				// Starting past the right margin puts the divider exactly in the gap reserved by
				// getItemOffsets; it spans the parent's height inside its padding.
				int left = child.getRight() + params.rightMargin;
				divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
						parent.getHeight() - parent.getPaddingBottom());
			} else {
				// Mirrors the horizontal case: below the bottom margin, across the parent's width
				// inside its padding.
				int top = child.getBottom() + params.bottomMargin;
				divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
						top + divider.getIntrinsicHeight());
			}
			divider.draw(c);
		}
	}
}
