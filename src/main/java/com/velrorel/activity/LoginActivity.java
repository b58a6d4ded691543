/*
 * Signs in with a phone number and password. login checks both fields and sends the request with
 * the password digested. onExchange then stores the returned session and moves on to MainActivity.
 * The session is set as the in-memory UserSession and also saved as JSON in the 'UserInfo'
 * preferences with isLoginIn set, and the user id is written separately to 'login_user_id'.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.utils.JsonUtils;
import com.velrorel.utils.SharedPrefsHelper;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录：手机号与登录密码，成功后保存登录信息并进入首页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void login() {
        // The phone number is trimmed but the password is not, so spaces in a password count.
        String userMp = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(userMp)) {
            // 2000 is passed as the toast duration argument.
            showToast(this, "请输入手机号", 2000);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(this, "请输入密码", 2000);
            return;
        }
        String[][] params = new String[4][2];
        params[0][0] = "merId";
        params[0][1] = ApiConfig.MER_ID;
        params[1][0] = "userMp";
        params[1][1] = userMp;
        params[2][0] = "loginPwd";
        // The password is sent as md5 of password + SIGN_KEY, upper-cased, rather than as entered.
        params[2][1] = md5(password + ApiConfig.SIGN_KEY).toUpperCase();
        params[3][0] = "chkValue";
        // chkValue signs merId + userMp + the digested password + SIGN_KEY.
        params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
        dialogRemind("登录中，请稍候", false);
        sendAsyncHttpRequestPayUrl("login", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 1, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        super.onExchange(map, requestCode);
        dialogDismiss();
        if ("S".equals(map.get("transStat"))) {
            // The whole response map is turned into JSON and parsed as UserSession, so the session
            // fields take their values from the response keys of the same names.
            UserSession session = JsonUtils.fromJson(new JSONObject(map).toString(), UserSession.class);
            UserSession.setInstance(session);
            SharedPrefsHelper sp = new SharedPrefsHelper(this, "UserInfo");
            sp.putString("UserInfo", new Gson().toJson(session));
            sp.putBoolean("isLoginIn", true);
            new SharedPrefsHelper(this, "login_user_id").putString("userId", session.getUserId());
            startActivity(new Intent(this, MainActivity.class));
            // finish() removes the login screen, so Back from the home screen does not return
            // here.
            finish();
        } else {
            // On failure, respMsg is shown and the user stays on this screen to try again.
            showDialogOK(this, "" + map.get("respMsg"), "提示", 0, "确定");
        }
    }
}
