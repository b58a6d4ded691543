/*
 * Handles the outcome of the camera permission request that HomeFragment makes. a sets the
 * fragment's delivery type to "2" and sends the goods-receipt check, while b shows a long toast
 * whose text depends on neverAsk.
 */
package com.velrorel.fragment;

import android.widget.Toast;

import java.util.List;

class CameraPermissionCallback implements com.a.a.b_2 {
	final HomeFragment home;

	CameraPermissionCallback(HomeFragment fragment) {
		this.home = fragment;
	}

	@Override
	public void a(List<String> granted, boolean all) {
		this.home.deliveryType = "2";
		this.home.requestGoodReceive();
	}

	@Override
	public void b(List<String> denied, boolean neverAsk) {
		if (neverAsk) {
			this.home.showToast(this.home.getActivity(), "被永久拒绝授权，请手动授予权限", Toast.LENGTH_LONG);
		} else {
			this.home.showToast(this.home.getActivity(), "获取权限失败", Toast.LENGTH_LONG);
		}
	}
}
