/*
 * Carries the generic type List<GoodTopdataBean> so that Gson can build those beans in
 * HomeFragment's receive-date handler.
 */
package com.velrorel.fragment;

import com.google.gson.reflect.TypeToken;
import com.velrorel.bean.GoodTopdataBean;

import java.util.List;

class GoodTopdataTypeToken extends TypeToken<List<GoodTopdataBean>> {
	final HomeFragment home;

	GoodTopdataTypeToken(HomeFragment fragment) {
		this.home = fragment;
	}
}
