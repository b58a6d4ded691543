package com.velrorel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The delivery steps of an order, one child per step in order: submitted, being delivered,
 * delivered. setProgress(n) selects the steps 0..n (a selected step shows its reached state
 * through its selectors) and unselects the rest.
 */
public class CheckLogistics extends LinearLayout {

	public CheckLogistics(Context context) {
		super(context);
	}

	public CheckLogistics(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		for (int i = 0; i < getChildCount(); i++) {
			// setProgress(1) selects steps 0 and 1. Any negative value clears all, and a value
			// past the last step selects all.
			getChildAt(i).setSelected(i <= progress);
		}
	}
}
