/*
 * Shows one meal order passed in as a parcelable extra: the customer, the pick-up code, the dates,
 * the price, the status and the list of dishes. When the type extra is "1", a confirm button posts
 * a signed confirmGetMeal request with the order id and pick-up code. The server's answer is
 * forwarded to ConfirmResultActivity, and this screen closes.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.adapter.OrderGoodAdapter;
import com.velrorel.bean.FoodBillListManagerBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One order found by SearchBillActivity (extras "data" and "type"); an order not yet picked up
 * (type "1") is handed out with its pick-up code, the result shows in ConfirmResultActivity.
 */
public class SearchDetailActivity extends BaseActivity {
    /**
     * Read once from the "data" extra and used both for display and for the confirm request, so
     * the activity expects that extra to be present.
     */
    FoodBillListManagerBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bean = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.tv_user_name)).setText("" + bean.getuserName());
        ((TextView) findViewById(R.id.tv_user_mp)).setText("" + bean.getuserMp());
        ((TextView) findViewById(R.id.tv_get_code)).setText("" + bean.getGetCode());
        ((TextView) findViewById(R.id.tv_receive_date)).setText("" + bean.getReceiveDate());
        ((TextView) findViewById(R.id.tv_order_time)).setText("" + bean.getOrderTime());
        ((TextView) findViewById(R.id.tv_trans_price)).setText("￥" + bean.getTransPrice());
        ((TextView) findViewById(R.id.tv_trans_stat)).setText("" + bean.getTransStatName());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dishes are copied into a new ArrayList for the adapter. Rows are display only,
        // because the click callback does nothing.
        recyclerView.setAdapter(new OrderGoodAdapter(this, new ArrayList<FoodBillListManagerBean.OrderGoodListEntity>(
                bean.getOrderGoodList()), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
            }
        }));
        View confirm = findViewById(R.id.btn_confirm);
        // Any type other than "1", including a missing one, hides the button, so confirmGetMeal
        // cannot be triggered.
        confirm.setVisibility("1".equals(getIntent().getStringExtra("type")) ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmGetMeal();
            }
        });
    }

    final void confirmGetMeal() {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[4][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "orderInfoId";
        params[1][1] = bean.getOrderInfoId();
        params[2][0] = "getCode";
        params[2][1] = bean.getGetCode();
        params[3][0] = "chkValue";
        // The signature is md5(userId + orderInfoId + getCode + sign key), upper-cased, and
        // follows the row order above.
        params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
        sendAsyncHttpRequestPayUrl("confirmGetMeal", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 266, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        // Only responses to request 266 are handled. The dialog is dismissed for any response.
        if (requestCode == 266) {
            Intent intent = new Intent(this, ConfirmResultActivity.class);
            // ConfirmResultActivity receives "1" for an "S" response and "0" for anything else,
            // along with the message. This screen then finishes, so going back does not return to
            // an order already handled.
            intent.putExtra("type", "S".equals(map.get("transStat")) ? "1" : "0");
            intent.putExtra("respMsg", "" + map.get("respMsg"));
            startActivity(intent);
            finish();
        }
    }
}
