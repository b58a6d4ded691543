/*
 * Confirms the goods received on one day. It lists each item with an editable received quantity,
 * keeps a running total, and posts the whole list as JSON in a signed confirmGoodReceive request.
 * init and showGoods split loading from display: this class fills the list from intent extras, and
 * a subclass overrides init to load them from the server. The list in foodlist is shared with the
 * adapter, and update recomputes the total from it.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velrorel.R;
import com.velrorel.adapter.SureGoodsAdapter;
import com.velrorel.bean.SureGoodsBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认收货: the goods the canteen is due to receive on one day, each with the quantity received
 * (editable, summed by update()), confirmed with confirmGoodReceive. Opened by the home page with
 * the day and goods of its goods receipt check (goodReceiveDate, foodlist).
 */
public class SureOrderNumActivity extends BaseActivity {
    /**
     * The same list object goes to SureGoodsAdapter and is serialized on submit. It must be
     * changed in place, never replaced.
     */
    ArrayList<SureGoodsBean> foodlist = new ArrayList<SureGoodsBean>();
    String receiveDate;
    private TextView tv_total_amount;

    /** Shows the sum of the received quantities; an empty one counts as 0. */
    public void update() {
        int total = 0;
        for (SureGoodsBean good : foodlist) {
            if (!TextUtils.isEmpty(good.getRealCharge())) {
                total += Integer.parseInt(good.getRealCharge());
            }
        }
        tv_total_amount.setText("" + total);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order_num);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // init runs last, after tv_total_amount is found, because showGoods calls update, which
        // writes to that view.
        init();
    }

    void init() {
        receiveDate = getIntent().getStringExtra("goodReceiveDate");
        showGoods(getIntent().<SureGoodsBean>getParcelableArrayListExtra("foodlist"), receiveDate, "0", 0);
    }

    /** editLocked "1" makes the quantities read-only; activityType tells the adapter its host. */
    final void showGoods(List<SureGoodsBean> goods, String dateShow, String editLocked, int activityType) {
        ((TextView) findViewById(R.id.tv_receive_date)).setText(dateShow);
        // The goods are appended, not substituted, so each call adds to whatever is already
        // listed.
        foodlist.addAll(goods);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SureGoodsAdapter(this, foodlist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
            }
        }, editLocked, activityType));
        // Called after the adapter is set so the total matches the initial quantities.
        update();
    }

    final void submit() {
        for (SureGoodsBean good : foodlist) {
            // Every item needs a quantity before anything is sent. The first empty one stops the
            // submit with a toast naming it.
            if (TextUtils.isEmpty(good.getRealCharge())) {
                showToast(this, "请输入" + good.getGoodName() + "的实收数量", Toast.LENGTH_LONG);
                return;
            }
        }
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[4][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "receiveDate";
        params[1][1] = receiveDate;
        params[2][0] = "goodsList";
        // Gson serializes the whole bean list, including any quantities entered, as the goodsList
        // value.
        params[2][1] = new Gson().toJson(foodlist);
        params[3][0] = "chkValue";
        // The signature is md5(userId + receiveDate + goods JSON + sign key), upper-cased. Any
        // change to the list after this line would not match the signature.
        params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
        sendAsyncHttpRequestPayUrl("confirmGoodReceive", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 267, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        // Only request 267 is handled, which the subclass relies on when it forwards other codes
        // here.
        if (requestCode == 267) {
            if ("S".equals(map.get("transStat"))) {
                showToast(this, "确认收货成功", Toast.LENGTH_LONG);
                finish();
            } else {
                showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
            }
        }
    }
}
