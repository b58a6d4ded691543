/*
 * Collects a real name and an ID number, checks that both are non-empty after trimming, and posts
 * them in a signed realNameAuth request. On an "S" response it stores the same trimmed values in
 * the user session and closes. Otherwise it shows the server's message in a dialog.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.HashMap;

/**
 * 实名认证：提交真实姓名和身份证号。
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_name, et_cert_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        et_name = (EditText) findViewById(R.id.et_name);
        et_cert_id = (EditText) findViewById(R.id.et_cert_id);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the back area and the submit button use this one listener, so the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // The name is checked before the ID number, so with both empty only the name
                // prompt shows. Text of only spaces counts as empty.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    showToast(this, "请输入真实姓名", 2000);
                } else if (TextUtils.isEmpty(et_cert_id.getText().toString().trim())) {
                    showToast(this, "请输入身份证号", 2000);
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String[][] params = new String[4][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "userName";
        params[1][1] = et_name.getText().toString().trim();
        params[2][0] = "certId";
        params[2][1] = et_cert_id.getText().toString().trim();
        params[3][0] = "chkValue";
        // The signature is md5(userId + name + certId + sign key), upper-cased. It uses the same
        // trimmed values sent in the rows above.
        params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
        dialogRemind("正在提交，请稍候", false);
        sendAsyncHttpRequestPayUrl("realNameAuth", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 1,
                20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        super.onExchange(map, requestCode);
        dialogDismiss();
        // Only "S" counts as success. A missing transStat falls to the error dialog.
        if ("S".equals(map.get("transStat"))) {
            // The fields are read again when the response arrives, so the session gets whatever
            // the inputs hold at that moment.
            UserSession.getInstance().setUserName(et_name.getText().toString().trim());
            UserSession.getInstance().setCertId(et_cert_id.getText().toString().trim());
            showToast(this, "实名认证成功", 2000);
            finish();
        } else {
            showDialogOK(this, "" + map.get("respMsg"), "提示", 0, "确定");
        }
    }
}
