package com.velrorel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;

/**
 * Placeholder until its screen is written.
 */
public class ChangeCellPhoneActivity extends BaseActivity {
    TextView changeCellPhoneTextViewSend, changeCellPhoneTextViewSendNew;

    void msgSend(int what, String text) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cell_phone);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
