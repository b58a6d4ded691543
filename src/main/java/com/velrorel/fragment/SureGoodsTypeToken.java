/*
 * Carries the generic type List<SureGoodsBean> so that Gson can parse the goods list in
 * HomeFragment's receipt-check handler.
 */
package com.velrorel.fragment;

import com.google.gson.reflect.TypeToken;
import com.velrorel.bean.SureGoodsBean;

import java.util.List;

class SureGoodsTypeToken extends TypeToken<List<SureGoodsBean>> {
	final HomeFragment home;

	SureGoodsTypeToken(HomeFragment fragment) {
		this.home = fragment;
	}
}
