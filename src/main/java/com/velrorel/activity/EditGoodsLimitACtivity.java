/*
 * Lets the user change a store purchase-limit number and submit it to the pay server. initView
 * fills the field from the limitNum extra, and the submit button calls initData only when the
 * field is not blank. initData posts userId, stockNum and an upper-case MD5 signature under flag
 * 255. onExchange routes that flag's reply to dealWithData, which finishes on transStat S and
 * otherwise shows respMsg in a dialog.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.HashMap;

public class EditGoodsLimitACtivity extends BaseActivity {
    /*
    修改门店限购数量的界面
     */

    EditText mEt_limitnum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.editgoodslimit);
        initView();
    }



    private void initView(){
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.editlimit_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEt_limitnum.getText().toString().trim())){
                    showToast(EditGoodsLimitACtivity.this,"请输入门店限购数量",Toast.LENGTH_LONG);
                }else {
                    initData();
                }
            }
        });

        mEt_limitnum = (EditText) findViewById(R.id.editlimit_number);
        // Concatenating with "" shows a missing limitNum extra as the text "null".
        mEt_limitnum.setText(""+getIntent().getStringExtra("limitNum"));
    }

    final void initData() {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();

        params[1][0] = "stockNum";
        params[1][1] = mEt_limitnum.getText().toString().trim();


        params[2][0] = "chkValue";
        // chkValue is the MD5 of userId, stockNum and ApiConfig.SIGN_KEY joined in that order,
        // then upper-cased, so both values must be filled before this line.
        params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY)
                .toUpperCase();
        String entity = getHttpStringNewHttp(params);
        sendAsyncHttpRequestPayUrl("setCmpsMaxStock", ApiConfig.PAY_URL, entity, "post", null, 255, 20000);
    }

    private void dealWithData(HashMap<String,String> data) {
        dialogDismiss();

        // A reply without transStat counts as a failure and shows respMsg.
        if (data.containsKey("transStat")&&"S".equals(data.get("transStat"))){
            finish();
        }else {
            showDialogOK(context, ""+data.get("respMsg"), "提示", 100, "确认");
        }

    }

    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
    }

    @Override
    public void onExchange(HashMap<String, String> data, int flag) {
        // Only replies for flag 255, the flag initData sends, are handled here; others are
        // ignored.
        if (flag == 255) {
            dialogDismiss();
            dealWithData(data);
        }
    }
}
