/*
 * Shows the one-card bill list. onCreate wires a vertical list to an adapter that holds the
 * billList reference, then sends one signed queryBalanceBillList request. onExchange parses the
 * billList JSON array from the reply, appends it to that same list and refreshes the adapter. It
 * then shows the no-data view when nothing arrived.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.adapter.BalanceBillAdapter;
import com.velrorel.bean.BalanceBillListBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一卡通账单：充值、消费、转赠等每笔收支及其后的余额。
 */
public class BalanceBillActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Shared with the adapter; items are appended in place, so replacing this list object would
     * leave the adapter showing the old one.
     */
    private ArrayList<BalanceBillListBean> billList = new ArrayList<BalanceBillListBean>();
    private BalanceBillAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_bill);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SuperRecyclerView recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.recyclerview_divider));
        adapter = new BalanceBillAdapter(context, billList, this, "");
        recyclerView.setAdapter(adapter);

        dialogRemind("加载中，请稍候", false);
        String userId = UserSession.getInstance().getUserId();
        // The chkValue is the upper-case MD5 of userId followed by the sign key.
        String[][] params = {{"userId", userId}, {"chkValue", md5(userId + ApiConfig.SIGN_KEY).toUpperCase()}};
        sendAsyncHttpRequestPayUrl("queryBalanceBillList", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post",
                null, 236, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        if (!"S".equals(map.get("transStat"))) {
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
            // On failure the no-data view is left as the layout set it.
            return;
        }
        String bills = map.get("billList");
        // An empty or missing billList is treated as no bills rather than parsed.
        if (!TextUtils.isEmpty(bills)) {
            List<BalanceBillListBean> list = new Gson().fromJson(bills, new TypeToken<List<BalanceBillListBean>>() {
            }.getType());
            // Appends rather than replaces; only one request is sent per screen, so each bill is
            // added once.
            billList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Also reached when the reply had no bills, which shows the no-data view.
        findViewById(R.id.tv_nodata).setVisibility(billList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 账单行只作显示 */
    @Override
    public void onItemClick(View view, String item) {
    }
}
