package com.velrorel.activity;

import android.os.Bundle;
import android.view.View;

import com.velrorel.R;

/**
 * Placeholder until its screen is written.
 */
public class RealNameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
