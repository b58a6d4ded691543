/*
 * Screen where the user enters why an invoice failed. The submit listener checks for text and
 * calls submitdata, which posts the reason with request code 252. onExchange sends that response
 * to dealWithData. On success the caller gets the text back through setResult; on failure the
 * server message is shown in a dialog.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import com.velrorel.R;

import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.data.UserSession;

import java.util.HashMap;

/**
 * 开票失败界面
 */
public class InvoiceFailActivity extends BaseActivity {
    EditText et_content;

    private void dealWithData(HashMap<String, String> map) {
        dialogDismiss();
        // Only transStat "S" counts as success; any other value, or a missing value, shows respMsg
        // in a dialog.
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {// 成功
            InvoiceDetailStatActivity.type = "2";
            Intent intent = new Intent();
            intent.putExtra("content", et_content.getText().toString().trim() + "");
            // The trimmed reason goes back to the caller under "content" with result code 10086.
            setResult(10086, intent);
            finish();
            finish();
        } else {
            showDialogOK(this, map.get("respMsg") + "", "提示", 100, "确认");
        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new InvoiceFailBackListener(this));
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(new InvoiceFailSubmitListener(this));
    }

    /**
     * 上传失败原因
     */
    final void submitdata() {
        dialogRemind("加载中，请稍候", false);
        // Five name/value pairs: userId, billNum, billType, errorMsg and the signature.
        String[][] mData = new String[5][2];
        mData[0][0] = "userId";
        mData[0][1] = UserSession.getInstance().getUserId() + "";

        mData[1][0] = "billNum";
        // A missing billNum extra becomes the text "null" because of the + "".
        mData[1][1] = getIntent().getStringExtra("billNum") + "";

        mData[2][0] = "billType";
        mData[2][1] = 3 + "";

        mData[3][0] = "errorMsg";
        mData[3][1] = et_content.getText().toString().trim() + "";

        mData[4][0] = "chkValue";
        // The signature covers userId, billNum and billType plus the key, but not errorMsg; the
        // MD5 is upper-cased before it is sent.
        String md5 = md5(mData[0][1] + mData[1][1] + mData[2][1] + ApiConfig.SIGN_KEY);
        mData[4][1] = md5.toUpperCase();
        String http = getHttpStringNewHttp(mData);
        // Request code 252 is the value onExchange matches to pick dealWithData.
        sendAsyncHttpRequestPayUrl("operOpenBill", ApiConfig.PAY_URL, http, "post", null, 252, 20000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicefail);
        initView();
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        switch (requestCode) {
            case 252:
                dealWithData(map);
                break;
            default:
                break;
        }

    }
}
