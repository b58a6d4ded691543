/*
 * Package-private creator that rebuilds InvoceBean from a Parcel through its protected constructor
 * and makes null-filled arrays of it.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class InvoceBeanCreator implements Parcelable.Creator<InvoceBean> {
	@Override
	public InvoceBean createFromParcel(Parcel source) {
		return new InvoceBean(source);
	}

	@Override
	public InvoceBean[] newArray(int size) {
		return new InvoceBean[size];
	}
}
