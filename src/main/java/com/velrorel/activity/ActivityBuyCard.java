/*
 * Loads the card named by the productSeq extra as soon as the screen opens, and buys it when the
 * buy button is pressed. Both calls go through send, which signs the same userId and productSeq
 * pair. Both replies come back to onExchange, where the request code decides whether the reply
 * fills the name, price and description views or ends the purchase.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.HashMap;

/**
 * 购卡：productSeq 所指的卡（名称、价格、说明），用一卡通余额购买。
 */
public class ActivityBuyCard extends BaseActivity {
    private TextView tv_card_name, tv_card_price, tv_card_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
        tv_card_price = (TextView) findViewById(R.id.tv_card_price);
        tv_card_desc = (TextView) findViewById(R.id.tv_card_desc);
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 251 marks the purchase, so a successful reply shows the server's message and
                // closes the screen.
                send("buyCard", 251);
            }
        });
        send("queryBuyCardInfo", 250);
    }

    private void send(String transName, int requestCode) {
        dialogRemind("加载中，请稍候", false);
        String userId = UserSession.getInstance().getUserId();
        String productSeq = "" + getIntent().getStringExtra("productSeq");
        String[][] params = {{"userId", userId}, {"productSeq", productSeq},
                {"chkValue", md5(userId + productSeq + ApiConfig.SIGN_KEY).toUpperCase()}};
        sendAsyncHttpRequestPayUrl(transName, ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null,
                requestCode, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        // A failed reply from either request only shows the server message and leaves the screen
        // open, so the user can press buy again.
        if (!"S".equals(map.get("transStat"))) {
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
        } else if (requestCode == 250) {
            tv_card_name.setText(map.get("cardName"));
            tv_card_price.setText("￥" + map.get("price"));
            tv_card_desc.setText(map.get("cardDesc"));
        } else {
            showToast(this, map.get("respMsg"), 2000);
            finish();
        }
    }
}
