/*
 * Shows a student card from values handed in by the caller: the card number and balance come from
 * intent extras and the name comes from the session. onCreate only builds the views. A tap on the
 * eye icon switches between the real balance and a masked value, and ifopen tracks which one is
 * showing. The other taps go back, open the bill list, or open the top-up choices with the card
 * number and price from the incoming intent.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.HashMap;

public class MyStudentCardActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_cardNo, tv_name;
    TextView tv_balance;
    /**
     * Balance visibility flag, "yes" while the balance is shown and "no" while it is masked. It
     * starts as "yes" to match the initial text.
     */
    String ifopen = "yes";
    TextView tv_sign;

    @Override
    public void onExchange(HashMap<String, String> requestMap, int requestTag) {
        dialogDismiss();
        if (requestTag == 234) {
            dealWithData(requestMap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_card);
        initView();
    }


    private void dealWithData(HashMap<String, String> requestMap) {
    }

    private void initDate() {
        dialogRemind("加载中，请稍候", false);
        String[][] source = new String[][]{
                {"userId", UserSession.getInstance().getUserId()},//用户编号
                {"payAmt", getIntent().getStringExtra("transPrice") + ""},
                {"chkValue", null}
        };
        // 校验值：各参数值与密钥拼接后取 MD5
        source[2][1] = md5(source[0][1] + source[1][1] + ApiConfig.MD5_KEY).toUpperCase();
        String payInfo = getHttpStringNewHttp(source);
        sendAsyncHttpRequestPayUrl("queryPayTypeList",
                ApiConfig.PAY_URL, payInfo, "post", null, 234, 20000);
    }

    private void initView() {
        //查询账单
        findViewById(R.id.tv_more).setOnClickListener(this);
        //返回
        findViewById(R.id.iv_back).setOnClickListener(this);
        //充值
        findViewById(R.id.tv_chargeMoney).setOnClickListener(this);
        //学生卡号
        tv_cardNo = (TextView) findViewById(R.id.tv_cardNo);
        //姓名
        tv_name = (TextView) findViewById(R.id.tv_name);
        //余额
        tv_balance = (TextView) findViewById(R.id.tv_balance);

        String certId = getIntent().getStringExtra("certId");
        final String avaBalance = getIntent().getStringExtra("avaBalance");

        // A missing certId extra prints as NO.null; the balance likewise shows null when
        // avaBalance is absent.
        tv_cardNo.setText("NO." + certId);
        tv_name.setText(UserSession.getInstance().getUserName());
        tv_balance.setText("" + avaBalance);
        final TextView tv_balanceeye = (TextView) findViewById(R.id.tv_balanceeye);
        tv_sign = (TextView) findViewById(R.id.tv_balancesign);
        tv_balanceeye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable topDrawable = MyStudentCardActivity.this.getResources().getDrawable(R.drawable.icon_uneye);
                final Drawable eyespen = MyStudentCardActivity.this.getResources().getDrawable(R.drawable.icon_balance_eye);
                // setCompoundDrawables draws nothing without bounds, so each icon is first sized
                // to its intrinsic width and minimum height.
                topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getMinimumHeight());
                eyespen.setBounds(0, 0, eyespen.getIntrinsicWidth(), eyespen.getMinimumHeight());
                // Any value other than "no", including null, counts as shown, so the tap masks the
                // balance. Starting from "yes", the first tap shows ******, clears the currency
                // sign and swaps in the other icon.
                if (ifopen!=null &&ifopen.equals("no")) {
                    ifopen = "yes";
                    tv_balanceeye.setCompoundDrawables(null, null, topDrawable, null);
                    tv_balance.setText("" + avaBalance);
                    tv_sign.setText("￥");
                } else {
                    ifopen = "no";
                    tv_balance.setText("******");
                    tv_balanceeye.setCompoundDrawables(null, null, eyespen, null);
                    tv_sign.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, BalanceBillActivity.class));
                break;
            case R.id.tv_chargeMoney:
                Intent intent = new Intent(this, ChargeWaysActivity.class);
                // The extra is read again from the launching intent; appending an empty string
                // turns a missing certId into the text null.
                intent.putExtra("cardNo", getIntent().getStringExtra("certId") + "");
                // transPrice is forwarded unchanged and may be null.
                intent.putExtra("transPrice", getIntent().getStringExtra("transPrice"));
                startActivity(intent);
                break;

        }
    }
}
