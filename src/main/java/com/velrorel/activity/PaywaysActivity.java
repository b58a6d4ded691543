/*
 * Pays an order through WeChat in two steps. First it posts a signed orderPay request to the
 * payment server. Then, if the server returns "S", it builds a WeChat pay request from the
 * returned fields and hands it to the WeChat app. The outcome comes back through the static
 * wxpaysuccess flag, which onResume checks on return: on "1" it flags the meal cart for reload and
 * opens PaySuccess with the order id.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.wxsdk.open.lib.api.WxApi;
import com.wxsdk.open.lib.api.WxApiFactory;
import com.wxsdk.open.lib.model.WxPayRequest;

import java.util.HashMap;

/**
 * 订单支付（微信）：SubmitFoodListActivity 生成的订单，按所选取餐时间与优惠券付款。
 * 微信的结果由 WXPayEntryActivity 交回：支付成功时 wxpaysuccess 为 "1"。
 */
public class PaywaysActivity extends BaseActivity {
    /**
     * Static so another class can set it while this activity is in the background. It is set to ""
     * before each WeChat launch and after it is consumed, so each success is handled once.
     */
    public static String wxpaysuccess;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payways);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field because it is needed both for the request and later, in onResume, for
        // PaySuccess.
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_good_name)).setText(getIntent().getStringExtra("goodName"));
        ((TextView) findViewById(R.id.tv_trans_price)).setText("￥" + getIntent().getStringExtra("transPrice"));
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPay();
            }
        });
    }

    private void orderPay() {
        dialogRemind("加载中，请稍候", false);
        // The order of these rows matters, because chkValue concatenates the values of rows 0 to 6
        // in exactly this order.
        String[][] params = new String[][]{{"merId", ApiConfig.MER_ID},
                {"userId", UserSession.getInstance().getUserId()},
                {"orderInfoId", orderId},
                {"couponId", getIntent().getStringExtra("couponId")},
                {"preGetTime", getIntent().getStringExtra("preGetTime")},
                {"transPrice", getIntent().getStringExtra("transPrice")},
                {"payType", "2"},//微信
                {"chkValue", null}};
        // The signature is md5 over merId+userId+orderInfoId+couponId+preGetTime+transPrice+"2"
        // followed by the sign key, upper-cased. Adding, removing or reordering a row changes the
        // signature the server checks.
        params[7][1] = md5(params[0][1] + params[1][1] + params[2][1] + params[3][1] + params[4][1] + params[5][1]
                + params[6][1] + ApiConfig.SIGN_KEY).toUpperCase();
        // Request code 233, with a 20000 ms timeout. onExchange does not check the code, so every
        // response is treated as this payment's.
        sendAsyncHttpRequestPayUrl("orderPay", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 233, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        // The loading dialog from orderPay is closed on every outcome.
        dialogDismiss();
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
            WxPayRequest req = new WxPayRequest();
            req.appId = map.get("appid");
            req.partnerId = map.get("partnerid");
            req.prepayId = map.get("prepayid");
            req.nonceStr = map.get("noncestr");
            req.timeStamp = map.get("timestamp");
            req.sign = map.get("sign");
            // The package value is the fixed string WeChat expects for app payments. All other
            // fields come straight from the server response.
            req.packageValue = "Sign=WXPay";
            payTag = "2";
            // Clears any leftover "1" from an earlier payment so that returning from WeChat after
            // a cancel or failure does not count as success.
            wxpaysuccess = "";
            WxApi api = WxApiFactory.createWxApi(this, ApiConfig.WX_APP_ID);
            api.registerApp(ApiConfig.WX_APP_ID);
            api.sendRequest(req);//去调微信App
        } else {
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. It acts only when the flag
        // was set to "1" while WeChat was in front.
        if ("1".equals(wxpaysuccess)) {
            wxpaysuccess = "";
            // 购物车已付款，回到自选餐时清空并重新加载
            OptionalMealActivity.cleadata = true;
            Intent intent = new Intent(this, PaySuccess.class);
            intent.putExtra("issuccess", true);
            intent.putExtra("respMsg", "支付成功");
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
        }
    }
}
