package com.velrorel.activity;

import android.os.Bundle;
import android.view.View;

import com.velrorel.R;

/**
 * Placeholder until its screen is written.
 */
public class PaySuccess extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
