/*
 * Package-private creator that rebuilds GoodInfoListEntity from a Parcel through its protected
 * constructor and makes null-filled arrays of it.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodInfoListEntityCreator implements Parcelable.Creator<GoodInfoListEntity> {
	@Override
	public GoodInfoListEntity createFromParcel(Parcel source) {
		return new GoodInfoListEntity(source);
	}

	@Override
	public GoodInfoListEntity[] newArray(int size) {
		return new GoodInfoListEntity[size];
	}
}
