/*
 * Screen that explains a bound card's limit. It shows the bank name from the intent and a fixed
 * per-transaction limit text. The release button passes the four card extras on to
 * ReleaseBoundActivity; back and cancel both close the screen.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.velrorel.R;

public class LimitsExplainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView limitsExplainImageViewBack;
    private TextView limitsExplainTextViewCardInfo, limitsExplainTextViewExplain;
    private Button limitsExplainButtonCancle, limitsExplainButtonRelease;
    /**
     * Kept from onCreate so the card extras can be read once and passed on unchanged.
     */
    Intent intent;
    /**
     * Any extra missing from the starting intent is null and is passed on as null.
     */
    String bankId, bankName, userName, payId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.limits_explain_imageview_back:
                finish();
                break;
            // This screen stays open under ReleaseBoundActivity, so pressing back there returns
            // here.
            case R.id.limits_explain_button_release:
                Intent intent = new Intent(LimitsExplainActivity.this, ReleaseBoundActivity.class);
                intent.putExtra("bankId", bankId);
                intent.putExtra("bankName", bankName);
                intent.putExtra("userName", userName);
                intent.putExtra("payId", payId);
                startActivity(intent);
                break;
            case R.id.limits_explain_button_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limitsexplain);
        limitsExplainImageViewBack = (ImageView) findViewById(R.id.limits_explain_imageview_back);
        limitsExplainTextViewCardInfo = (TextView) findViewById(R.id.limits_explain_textview_cardinfo);
        limitsExplainTextViewExplain = (TextView) findViewById(R.id.limits_explain_textview_explain);
        limitsExplainButtonRelease = (Button) findViewById(R.id.limits_explain_button_release);
        limitsExplainButtonCancle = (Button) findViewById(R.id.limits_explain_button_cancle);
        // The extras must be read before the listeners are set, because onClick forwards these
        // fields.
        intent = getIntent();

        bankId = intent.getStringExtra("bankId");
        bankName = intent.getStringExtra("bankName");
        userName = intent.getStringExtra("userName");
        payId = intent.getStringExtra("payId");
        limitsExplainTextViewCardInfo.setText(bankName);
        // The limit text is fixed and does not depend on the card.
        limitsExplainTextViewExplain.setText("单笔50,000元");

        limitsExplainImageViewBack.setOnClickListener(this);
        limitsExplainButtonRelease.setOnClickListener(this);
        limitsExplainButtonCancle.setOnClickListener(this);
    }
}
