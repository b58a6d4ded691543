/*
 * Variant of the receipt screen for a day picked from the receiving list. Instead of taking the
 * goods from extras, init posts a signed queryGoodReceiveInfo request for receiveDate. The 268
 * response is parsed into beans and shown through the parent's showGoods, locked and without a
 * submit button when the day is already received. Every other response goes to the parent, so
 * confirming still works as in SureOrderNumActivity.
 */
package com.velrorel.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.bean.SureGoodsBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.HashMap;
import java.util.List;

/**
 * 确认收货 for one day of the goods receiving list (RecieveManagerActivity: receiveDate,
 * receiveDateShow, stat): the goods are asked for with queryGoodReceiveInfo; a day already received
 * (stat other than "0") is shown read-only.
 */
public class SureOrderNumActivity1 extends SureOrderNumActivity {
    @Override
    void init() {
        receiveDate = getIntent().getStringExtra("receiveDate");
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "receiveDate";
        params[1][1] = receiveDate;
        params[2][0] = "chkValue";
        // The signature is md5(userId + receiveDate + sign key), upper-cased.
        params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
        sendAsyncHttpRequestPayUrl("queryGoodReceiveInfo", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 268, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        // Responses other than 268, such as 267 from submit, are handled by the parent.
        if (requestCode != 268) {
            super.onExchange(map, requestCode);
            return;
        }
        dialogDismiss();
        if ("S".equals(map.get("transStat"))) {
            // Only a stat of exactly "0" counts as not received, so a missing stat also locks the
            // screen.
            boolean received = !"0".equals(getIntent().getStringExtra("stat"));
            // The goods list arrives as a JSON string. The TypeToken subclass keeps the generic
            // List<SureGoodsBean> type so Gson builds beans rather than maps.
            showGoods((List<SureGoodsBean>) new Gson().fromJson(map.get("goodsDueChargeList"),
                    new TypeToken<List<SureGoodsBean>>() {
                    }.getType()), getIntent().getStringExtra("receiveDateShow"), received ? "1" : "0", 1);
            findViewById(R.id.btn_submit).setVisibility(received ? View.GONE : View.VISIBLE);
        } else {
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
        }
    }
}
