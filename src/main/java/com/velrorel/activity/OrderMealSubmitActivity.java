/*
 * Shows the chosen item from the intent extras and runs the buy flow when the confirm button is
 * tapped. The flow has three steps in order: queryIsCardAndIdChkNoToken asks whether the user has
 * a bound card, a card holder then goes through QuickPayService for payment details, and its
 * onPayFinish callback calls reqBuyCard, which posts goodsPay. Both replies arrive in onSucess by
 * RequestTag and are read from the inherited response map. Users without a card are offered
 * AddBankCardActivity through dialog tag 15.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.http.HttpManager;
import com.velrorel.http.RequestTag;
import com.velrorel.service.PayResultCallback;
import com.velrorel.service.QuickPayService;

import java.util.HashMap;
import java.util.Map;

/**
 * 订餐提交界面
 * Ordering screen for a single item: the quantity is fixed at 1, so the total equals the unit
 * price.
 */
public class OrderMealSubmitActivity extends BaseActivity implements View.OnClickListener {
    private TextView goodSubmit_name;
    private TextView onePrice;
    private TextView allPrice;
    private TextView count;
    private TextView orderTime;
    private String goodsName;
    /**
     * The same price string is shown as both unit and total price, and it is sent as the amount to
     * QuickPayService and in the goodsPay request.
     */
    private String goodsPrice;
    private String receiveDate;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_meal_submit);
        goodsName = getIntent().getStringExtra("goodsName");
        goodsPrice = getIntent().getStringExtra("goodsPrice");
        receiveDate = getIntent().getStringExtra("receiveDate");
        goodsId = getIntent().getStringExtra("goodsId");
        initView();
        initData();
    }

    private void initData() {
        goodSubmit_name.setText(goodsName);
        onePrice.setText("¥"+goodsPrice);
        allPrice.setText("¥"+goodsPrice);
        orderTime.setText(receiveDate);
        // The buyNum sent in reqBuyCard is read back from this view, and nothing else in this
        // class changes it.
        count.setText("1");
    }

    private void initView() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        goodSubmit_name = (TextView) findViewById(R.id.submit_name);
        onePrice = (TextView) findViewById(R.id.one_price);
        allPrice = (TextView) findViewById(R.id.tv_all_price);
        count = (TextView) findViewById(R.id.tv_count);
        orderTime = (TextView) findViewById(R.id.tv_order_time);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_ok:
                queryIsCardAndIdChkNoToken();
                break;
        }
    }

    @Override
    public void onSucess(RequestTag type, Object pResult) {
        super.onSucess(type, pResult);
        // Each tag belongs to one of the two requests this screen sends; the handlers then read
        // the shared response field rather than pResult.
        switch (type) {
            case QUERYISCARDANDIDCHKNOTOKEN:
                dealWithQueryIsCardResult();
                break;
            case GOODSPAY:
                dealWithPayResult();
                System.out.println(pResult.toString());
                break;
        }
    }

    //支付结果处理
    private void dealWithPayResult() {
        if (response.containsKey("transStat") && response.containsKey("respMsg")) {
            // A transStat of T keeps the user on this screen with respMsg and a second button
            // labelled forgot password; any other status opens PaySuccess and closes this screen.
            // Dialog tag 11 is not handled in this class's dialogOK.
            if ("T".equals(response.get("transStat"))) {
                showDialogOKCancel(_activity, "" + response.get("respMsg"), "提示", 11, "确定", "忘记密码", false);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, PaySuccess.class);
                intent.putExtra("transStat", "" + response.get("transStat"));
                intent.putExtra("respMsg", "" + response.get("respMsg"));
                // orderInfoId is passed without the empty-string prefix, so a missing value
                // reaches PaySuccess as null.
                intent.putExtra("orderId", response.get("orderInfoId"));
                startActivity(intent);
                finish();
            }
        } else {
            showDialogOK(_activity, "网络或系统错误", "提示", 0, "确定");
        }
    }

    private void dealWithQueryIsCardResult() {
        if (response.containsKey("transStat") && "S".equals(response.get("transStat"))) {
            // Only a haveCard of Y leads to payment; any other value prompts the user to bind a
            // card first.
            if (response.get("haveCard").equals("Y")) {
                // Payment starts only when permissionValiidate(false, true) returns false; when it
                // returns true, nothing further happens in this class.
                if (!permissionValiidate(false, true)) {
                    String transAmt = goodsPrice;
                    // The transaction type 01 matches the transType sent in
                    // queryIsCardAndIdChkNoToken.
                    QuickPayService.getInstance().startPay(this, "01", transAmt, new PayResultCallback() {
                        @Override
                        public void onChangedCard(Map<String, String> params) {
                            System.out.println("");
                        }

                        @Override
                        public void onPayFinish(Map<String, String> params) {
                            // Hands the payment details collected by QuickPayService to the
                            // goodsPay request.
                            reqBuyCard(params);
                        }
                    });
                }
            } else {
                showDialogOKCancel(_activity, "操作之前请完成绑卡", "提示", 15, "确定", "取消", false);
            }
        } else {
            showToast(_activity, response.get("respMsg").toString(), 2000);
        }
    }

    private void queryIsCardAndIdChkNoToken() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userMp", UserSession.getInstance().getUserMp());//用户手机号
        // Only the phone number and a transaction type are sent; the reply comes back through
        // serviceHelperDelegate to onSucess with the QUERYISCARDANDIDCHKNOTOKEN tag.
        params.put("transType", "01");
        HttpManager.getInstance().request("queryIsCardAndIdChkNoToken", params, this.serviceHelperDelegate, RequestTag.QUERYISCARDANDIDCHKNOTOKEN);
    }

    @Override
    public void dialogOK(int type) {
        super.dialogOK(type);
        // Tag 15 is the bind-card prompt from dealWithQueryIsCardResult; confirming it opens the
        // add-card screen without closing this one.
        if (type == 15) {
            Intent bindCardintent = new Intent(_activity, AddBankCardActivity.class);
            startActivity(bindCardintent);
        }
    }

    protected void reqBuyCard(Map<String, String> params) {
        Map<String, Object> tempParams = new HashMap<String, Object>();
        tempParams.put("userMp", UserSession.getInstance().getUserMp());
        tempParams.put("goodsId", goodsId);//商品Id
        // The quantity is read back from the count view filled in initData rather than from a
        // field.
        tempParams.put("buyNum", count.getText().toString().trim());//数量
        tempParams.put("ordId", getOrderId());//交易订单
        tempParams.put("transAmt", goodsPrice);
        // This field and the ones below are copied unchanged from the map delivered to
        // onPayFinish.
        tempParams.put("payId", params.get("payId"));//支付通道
        tempParams.put("transPwd", params.get("transPwd"));//支付交易密码
        tempParams.put("isNeedReBind", params.get("isNeedReBind"));//页面导入参数
        tempParams.put("authCode", params.get("authCode"));//页面导入参数
        tempParams.put("acctDate", params.get("acctDate"));//页面导入参数
        tempParams.put("sysSeqId", params.get("sysSeqId"));//页面导入参数
        tempParams.put("gateId", params.get("gateId"));//页面导入参数
        tempParams.put("smsSeq", params.get("smsSeq"));//页面导入参数
        // Shown before goodsPay is sent; the reply returns to onSucess with the GOODSPAY tag.
        dialogRemind("正在支付，请稍候", false);
        HttpManager.getInstance().request("goodsPay", tempParams, this.serviceHelperDelegate, RequestTag.GOODSPAY);

    }
}
