/*
 * Adds nothing to RecyclerView: both constructors only hand their arguments to the superclass.
 */
package com.velrorel.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the cart sheet.
 */
public class MyRecycleView extends RecyclerView {

	public MyRecycleView(Context context) {
		super(context);
	}

	public MyRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
