/*
 * Asks for the trade password in a dialog and, on confirm, passes a map of payment parameters to
 * the callback; cancelling closes the dialog without any callback. The password leaves the dialog
 * only as the uppercased MD5 of itself followed by the signing key.
 */
package com.velrorel.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.velrorel.activity.BaseActivity;
import com.velrorel.net.http.config.ApiConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 快捷支付：用已绑定的银行卡付款，输入交易密码后把支付参数交给 PayResultCallback.onPayFinish。
 */
public class QuickPayService {
    /** 银行卡快捷支付通道 */
    private static final String PAY_ID = "1";
    private static QuickPayService instance;

    public static QuickPayService getInstance() {
        if (instance == null) {
            instance = new QuickPayService();
        }
        return instance;
    }

    public void startPay(Activity activity, String transType, String transAmt, final PayResultCallback callback) {
        final EditText pwd = new EditText(activity);
        pwd.setId(android.R.id.edit);
        pwd.setHint("请输入交易密码");
        // Numeric keypad with the entered digits masked.
        pwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity).setTitle("银行卡快捷支付").setMessage("使用已绑定的银行卡支付 ￥" + transAmt)
                .setView(pwd).setNegativeButton("取消", null)
                .setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("payId", PAY_ID);
                        params.put("transPwd", BaseActivity.md5(pwd.getText().toString() + ApiConfig.SIGN_KEY).toUpperCase());
                        params.put("isNeedReBind", "0");
                        // The accounting date is the device's current date as eight digits: year,
                        // month, then day.
                        params.put("acctDate", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
                        callback.onPayFinish(params);
                    }
                }).show();
    }
}
