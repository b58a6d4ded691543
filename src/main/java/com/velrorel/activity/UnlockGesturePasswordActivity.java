/*
 * Checks or sets a gesture password typed as a sequence of point numbers. Opened from launch, it
 * unlocks into MainActivity when the input matches the saved gesture for the current login name.
 * Opened from settings, it saves the input as the new gesture. Both modes reject input shorter
 * than four characters. "Forget" clears the saved-gesture flag and logs out.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.utils.ActivityCollector;
import com.velrorel.utils.SharedPrefsHelper;

/**
 * 手势密码：从启动页进入时（isFromeLancher）解锁进入首页；从账户设置进入时设置手势密码。
 * 手势是经过的点的序号，存在偏好 "gestrue" 中，键为 登录名+"gestrue"，是否已设置为 登录名+"have_gestrue"。
 */
public class UnlockGesturePasswordActivity extends BaseActivity implements View.OnClickListener {
    private boolean isFromeLancher;
    private String loginName;
    private SharedPrefsHelper sp;
    private EditText et_gesture;
    private TextView tv_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_gesture_password);
        isFromeLancher = getIntent().getBooleanExtra("isFromeLancher", false);
        // The login name prefixes every preference key, so each account has its own gesture.
        loginName = UserSession.getInstance().getLoginName();
        sp = new SharedPrefsHelper(this, "gestrue");
        et_gesture = (EditText) findViewById(R.id.et_gesture);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        ((TextView) findViewById(R.id.tv_user_mp)).setText(UserSession.getInstance().getUserMp());
        if (!isFromeLancher) {
            ((TextView) findViewById(R.id.tv_title)).setText("设置手势密码");
            tv_tip.setText("请输入新的手势密码，至少连接4个点");
            ((TextView) findViewById(R.id.btn_unlock)).setText("确定");
            findViewById(R.id.tv_forget).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_unlock).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    /** 从启动页进入时返回即退出程序，与首页退出相同 */
    @Override
    public void onBackPressed() {
        if (isFromeLancher) {
            // finishAll comes before super so the whole app closes, not just this screen.
            ActivityCollector.getInstance().finishAll();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_unlock:
                String gesture = et_gesture.getText().toString();
                // The input is cleared on every attempt, whether it passes or fails.
                et_gesture.setText("");
                // Length is counted in characters, so "1235" passes and "123" is rejected in both
                // modes.
                if (gesture.length() < 4) {
                    tv_tip.setText("至少连接4个点，请重新输入");
                } else if (!isFromeLancher) {
                    sp.putString(loginName + "gestrue", gesture);
                    sp.putBoolean(loginName + "have_gestrue", true);
                    showToast(this, "手势密码设置成功", 2000);
                    finish();
                } else if (gesture.equals(sp.getString(loginName + "gestrue"))) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    tv_tip.setText("手势密码错误，请重新输入");
                }
                break;
            case R.id.tv_forget:
                // 忘记手势密码：清除手势，用登录密码重新登录
                sp.putBoolean(loginName + "have_gestrue", false);
                SettingActivity.logout(this);
                break;
        }
    }
}
