/*
 * Package-private creator that rebuilds GoodTopdataBean from a Parcel through its protected
 * constructor and makes null-filled arrays of it.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodTopdataBeanCreator implements Parcelable.Creator<GoodTopdataBean> {

	@Override
	public GoodTopdataBean createFromParcel(Parcel source) {
		return new GoodTopdataBean(source);
	}

	@Override
	public GoodTopdataBean[] newArray(int size) {
		return new GoodTopdataBean[size];
	}
}
