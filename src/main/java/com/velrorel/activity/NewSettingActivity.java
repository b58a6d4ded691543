/*
 * Shows a settings screen with a version label, a back control that closes it, and an entry that
 * opens SettingActivity.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

public class NewSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_new);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_version)).setText("版本号 "+getVersion());
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_gotoSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so going back from SettingActivity returns here.
                Intent intent = new Intent(NewSettingActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
    }
}
