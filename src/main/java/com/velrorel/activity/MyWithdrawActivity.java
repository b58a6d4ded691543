/*
 * Shows a shop's withdrawal screen: it loads the bank card, minimum amount, balance and notes,
 * then submits an amount the user enters. initData posts an init request tagged 263. onExchange
 * sends each response by its tag, either to dealWithInit, which fills the views and stores
 * banlance, or to dealWithResult for tag 264. The withdraw button checks the input against
 * banlance before shopWithdraw posts the 264 request. A loading dialog is opened before each
 * request and dismissed when a response or an HTTP error arrives.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.velrorel.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.data.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class MyWithdrawActivity extends BaseActivity {

    private TextView tv_bankName;
    private TextView tv_bankCardNo;
    private TextView tv_maxAmt;
    private TextView tv_balance;
    private TextView tv_memo;
    TextView et_amt;

    /**
     * Set from the init response and used only to build the minimum-amount label.
     */
    private Double startAmt;
    /**
     * Stays null until init succeeds; the click handler treats null as too large, so nothing is
     * submitted before the init data arrives.
     */
    Double banlance;
    /**
     * Set by the click handler just before shopWithdraw, which reads it for transAmt and the
     * signature.
     */
    Double withdrawMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_withdraw);
        // Views are bound before the request is sent, so the response handlers can fill them.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        dialogRemind("加载中，请稍候", false);
        // Each row is a name and value pair.
        String[][] params = new String[2][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();

        params[1][0] = "chkValue";
        // 加密字串
        params[1][1] = md5(params[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
        String pathUrl = getHttpStringNewHttp(params);
        sendAsyncHttpRequestPayUrl("withdrawShopInit", ApiConfig.PAY_BASE_URL,
                pathUrl, "post", null, 263, 20 * 1000);
    }

    private void initView() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_bankName = (TextView) findViewById(R.id.tv_bankName);
        tv_bankCardNo = (TextView) findViewById(R.id.tv_bankCardNo);
        et_amt = (TextView) findViewById(R.id.et_amt);
        tv_maxAmt = (TextView) findViewById(R.id.tv_maxAmt);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_memo = (TextView) findViewById(R.id.tv_memo);

        findViewById(R.id.btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry or a lone "." is rejected here because Double.valueOf would throw
                // on either.
                if (TextUtils.isEmpty(et_amt.getText().toString().trim()) || ".".equals(et_amt.getText().toString().trim())) {
                    showToast(MyWithdrawActivity.this, "请输入提现金额", Toast.LENGTH_SHORT);
                } else {
                    withdrawMoney = Double.valueOf(et_amt.getText().toString().trim());
                    // Equal amounts pass: with banlance 100.0, an entry of 150 shows the toast and
                    // an entry of 100 is submitted.
                    if (banlance == null || withdrawMoney > banlance) {
                        showToast(MyWithdrawActivity.this, "提现金额大于可提现金额，请重新输入", Toast.LENGTH_SHORT);
                    } else {
                        shopWithdraw();
                    }
                }
            }
        });

    }

    /**
     * 提交提现请求
     */
    final void shopWithdraw() {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();

        params[1][0] = "transAmt";
        // Concatenating a Double gives its string form, so an entry of "50" is sent as "50.0", and
        // the same text is signed.
        params[1][1] = withdrawMoney + "";

        params[2][0] = "chkValue";
        // 加密字串
        params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY).toUpperCase();

        String pathUrl = getHttpStringNewHttp(params);
        sendAsyncHttpRequestPayUrl("shopWithdraw", ApiConfig.PAY_BASE_URL,
                pathUrl, "post", null, 264, 20 * 1000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int tag) {
        super.onExchange(map, tag);
        dialogDismiss();

        // The tags match those passed by initData and shopWithdraw; any other tag is ignored here.
        switch (tag) {
            case 263:
                dealWithInit(map);
                break;

            case 264:
                dealWithResult(map);
                break;
        }
    }


    private void dealWithResult(HashMap<String, String> map) {
        if (map.containsKey("transStat") && map.containsKey("respMsg")) {
            // On success the message is shown briefly and the screen closes; otherwise the
            // server's message stays open in a dialog.
            if ("S".equals(map.get("transStat"))) {
                showToast(_activity, map.get("respMsg"), 2000);
                finish();
            } else {
                showDialogOK(this.context, map.get("respMsg"), "提示", 0, "确定");
            }
        } else {
            // A response lacking either key gets a generic error dialog.
            showDialogOK(this.context, "网络或系统错误", "提示", 0, "确定");
        }
    }

    private void dealWithInit(HashMap<String, String> map) {
        dialogDismiss();
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
            List<String> list = new ArrayList<>();
            String s = map.get("txxzList");
            // An empty txxzList skips all filling, so banlance stays null and withdrawing remains
            // blocked.
            if (!TextUtils.isEmpty(s)) {
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    list = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<String>>() {
                            }.getType());

                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                         buffer.append(list.get(i) + "\n\n");
                    }
                    tv_memo.setText(buffer);
                    tv_bankName.setText("" + map.get("bandName"));
                    // Keeps the first and last four digits, so "6222000011112345" is shown as
                    // "6222 ******** 2345".
                    tv_bankCardNo.setText(map.get("bankCardNo").substring(0, 4) + " ******** " + map.get("bankCardNo").substring(map.get("bankCardNo").length() - 4));
                    startAmt = Double.valueOf(map.get("startAmt"));
                    banlance = Double.valueOf(map.get("balance"));
                    tv_maxAmt.setText("(提现金额" + startAmt + "元起)");
                    tv_balance.setText("当前可提现金额 ￥" + banlance);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Prefixing "" shows the text "null" when respMsg is absent.
            showDialogOK(this.context, "" + map.get("respMsg"), "提示", 100, "确认");
        }
    }


    @Override
    protected void httpError() {
        super.httpError();
        // Closes the loading dialog so it is not left open after a failed request.
        dialogDismiss();
    }


}
