/*
 * Account settings menu. Each row opens one screen: change phone number, trade password, real-name
 * check or gesture password. The logout button clears the login and returns to the login screen.
 * logout is static and package-visible so the gesture screen can reuse it.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.utils.SharedPrefsHelper;

/**
 * 账户设置：更换手机号、交易密码、实名认证、手势密码和退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_change_phone).setOnClickListener(this);
        findViewById(R.id.tv_trade_pwd).setOnClickListener(this);
        findViewById(R.id.tv_real_name).setOnClickListener(this);
        findViewById(R.id.tv_gesture).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_change_phone:
                startActivity(new Intent(this, ChangeCellPhoneActivity.class));
                break;
            case R.id.tv_trade_pwd:
                Intent intent = new Intent(this, ResetTranPwdActivity.class);
                // isfrist is true unless the session's pay-password flag is exactly "1". For
                // example, a flag of "0" or null opens the reset screen in first-time mode.
                intent.putExtra("isfrist", !"1".equals(UserSession.getInstance().getPayPwdFlg()));
                startActivity(intent);
                break;
            case R.id.tv_real_name:
                startActivity(new Intent(this, RealNameActivity.class));
                break;
            case R.id.tv_gesture:
                startActivity(new Intent(this, UnlockGesturePasswordActivity.class));
                break;
            case R.id.btn_logout:
                logout(this);
                break;
        }
    }

    /** 退出登录，回到登录页 */
    static void logout(Activity activity) {
        // Writing isLoginIn false to the "UserInfo" preferences and clearing the session singleton
        // must happen before LoginActivity starts, so nothing still sees a logged-in user.
        new SharedPrefsHelper(activity, "UserInfo").putBoolean("isLoginIn", false);
        UserSession.setInstance(null);
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the whole back stack, so LoginActivity is the only
        // screen left and back cannot return into the account.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
