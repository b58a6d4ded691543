/*
 * Casts the host activity according to activityType: 0 means SureOrderNumActivity, 1 means
 * SureOrderNumActivity1, and any other value only saves the text.
 */
package com.velrorel.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrorel.activity.SureOrderNumActivity;
import com.velrorel.activity.SureOrderNumActivity1;
import com.velrorel.bean.SureGoodsBean;

/**
 * After each quantity edit, saves the trimmed text as the real charge and asks the host activity to
 * update.
 */
class GoodsPriceWatcher implements TextWatcher {
	final SureGoodsAdapter adapter;
	/**
	 * Fixed to one good per bind, which is why SureGoodsAdapter removes the old watcher before
	 * setting a recycled row's text.
	 */
	final SureGoodsBean good;

	GoodsPriceWatcher(SureGoodsAdapter adapter, SureGoodsBean good) {
		this.adapter = adapter;
		this.good = good;
	}

	@Override
	public void afterTextChanged(Editable s) {
		good.setRealCharge(s.toString().trim());
		if (adapter.activityType == 0) {
			((SureOrderNumActivity) adapter.activity).update();
		} else if (adapter.activityType == 1) {
			((SureOrderNumActivity1) adapter.activity).update();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
