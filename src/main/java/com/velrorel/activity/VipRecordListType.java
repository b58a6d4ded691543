/*
 * A Gson TypeToken capturing List<VipRecordBean>, so dealWithData can deserialize the JSON array
 * into typed beans.
 */
package com.velrorel.activity;

import com.google.gson.reflect.TypeToken;
import com.velrorel.bean.VipRecordBean;

import java.util.List;

class VipRecordListType extends TypeToken<List<VipRecordBean>> {
    final VipRecordActivity activity;

    VipRecordListType(VipRecordActivity activity) {
        this.activity = activity;
    }
}
