/*
 * Shows the outcome of a payment: a success or failure icon and title, the server's message, an
 * optional promotional banner that opens a web page, and a link to the paid order's details. It
 * reads everything from the launching intent once in onCreate and keeps no other state. The
 * back-home button returns to the existing main screen instead of stacking a new one.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrorel.R;

/**
 * 支付结果。issuccess 为结果（订餐支付只带 transStat，"S" 为成功），respMsg 为说明；
 * picUrl/picClick 为活动图片及其链接，orderId 为可查看详情的订单。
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
        Intent intent = getIntent();
        // The explicit boolean wins. When it is absent, the result comes from transStat, so an
        // intent with only transStat "S" shows success and any other or missing value shows
        // failure.
        boolean issuccess = intent.getBooleanExtra("issuccess", "S".equals(intent.getStringExtra("transStat")));
        ((ImageView) findViewById(R.id.iv_result)).setImageResource(issuccess ? R.drawable.laccountsetting_paysuccess
                : R.drawable.laccountsetting_payfailure);
        ((TextView) findViewById(R.id.tv_result)).setText(issuccess ? "支付成功" : "支付失败");
        ((TextView) findViewById(R.id.tv_resp_msg)).setText(intent.getStringExtra("respMsg"));
        // Declared final so the banner's click listener can capture it. The banner appears only
        // when picUrl is present, so picClick is used only in that case.
        final String picClick = intent.getStringExtra("picClick");
        String picUrl = intent.getStringExtra("picUrl");
        // With no picUrl the banner view keeps its layout visibility and gets no click handler.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageView banner = (ImageView) findViewById(R.id.iv_banner);
            banner.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(picUrl, banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent web = new Intent(PaySuccess.this, WebviewActivity.class);
                    web.putExtra("url", picClick);
                    startActivity(web);
                }
            });
        }
        final String orderId = intent.getStringExtra("orderId");
        // The order link needs both a successful payment and a non-empty id. A failed payment, or
        // one launched without orderId, never offers order details.
        if (issuccess && !TextUtils.isEmpty(orderId)) {
            View detail = findViewById(R.id.tv_order_detail);
            detail.setVisibility(View.VISIBLE);
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent order = new Intent(PaySuccess.this, OrderDetailStatActivity.class);
                    // The detail screen receives the order id under the key goodsMerId, not
                    // orderId.
                    order.putExtra("goodsMerId", orderId);
                    startActivity(order);
                }
            });
        }
        findViewById(R.id.btn_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(PaySuccess.this, MainActivity.class);
                // CLEAR_TOP removes every activity above an existing MainActivity, and SINGLE_TOP
                // reuses that instance instead of creating a new one. Together they unwind the
                // payment flow back to the home screen.
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                finish();
            }
        });
    }
}
