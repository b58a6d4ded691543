package com.velrorel.activity;

import android.os.Bundle;
import android.view.View;

import com.velrorel.R;

/**
 * Placeholder until its screen is written.
 */
public class PaywaysActivity extends BaseActivity {
    public static String wxpaysuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payways);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
