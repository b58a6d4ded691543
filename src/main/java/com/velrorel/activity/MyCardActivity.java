/*
 * Shows the user's bound bank cards and leads to binding or unbinding. The card list is fetched in
 * onResume with request code 265, so it reloads each time the screen comes back from
 * AddBankCardActivity or LimitsExplainActivity. onExchange replaces cardList and sets
 * UserSession's card-bound flag from whether any card came back. Tapping a card passes its bank
 * id, bank name, user name and pay id to LimitsExplainActivity.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.CardListAdapter;
import com.velrorel.bean.MyCardListBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的银行卡：已绑定的银行卡，点击查看限额说明并可解绑；添加银行卡
 */
public class MyCardActivity extends BaseActivity {
    private ArrayList<MyCardListBean> cardList = new ArrayList<MyCardListBean>();
    private CardListAdapter cardListAdapter;
    private RecyclerView recyclerView;
    private TextView tv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        cardListAdapter = new CardListAdapter(this, cardList, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, String data) {
                // The plain RecyclerView's adapter position indexes cardList directly.
                MyCardListBean card = cardList.get(recyclerView.getChildAdapterPosition(v));
                Intent intent = new Intent(MyCardActivity.this, LimitsExplainActivity.class);
                intent.putExtra("bankId", card.getBankId());
                intent.putExtra("bankName", card.getBankName());
                intent.putExtra("userName", card.getUserName());
                intent.putExtra("payId", card.getPayId());
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider));
        recyclerView.setAdapter(cardListAdapter);
        findViewById(R.id.btn_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCardActivity.this, AddBankCardActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑卡、解绑后回到本页都重新查询
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[2][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "chkValue";
        // chkValue is userId + SIGN_KEY passed through md5 and upper-cased.
        params[1][1] = md5(params[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
        // 265 is the request code for this query; onExchange treats every reply the same way
        // regardless of code.
        sendAsyncHttpRequestPayUrl("queryBindCardList", ApiConfig.PAY_URL, getHttpStringNewHttp(params),
                "post", null, 265, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        super.onExchange(map, requestCode);
        dialogDismiss();
        if ("S".equals(map.get("transStat"))) {
            List<MyCardListBean> cards = new Gson().fromJson(map.get("cardList"),
                    new TypeToken<List<MyCardListBean>>() {
                    }.getType());
            // Clearing before adding keeps repeated resumes from stacking copies of the cards.
            cardList.clear();
            cardList.addAll(cards);
            // Keeps the session's card-bound flag in step with the server: it becomes false when
            // no card comes back, for example after the last card is unbound.
            UserSession.getInstance().setCardBound(!cardList.isEmpty());
            cardListAdapter.notifyDataSetChanged();
            // The no-data text shows only when the refreshed list is empty.
            tv_nodata.setVisibility(cardList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // On failure, the previous list stays on screen unchanged.
            showDialogOK(context, "" + map.get("respMsg"), "提示", 0, "确定");
        }
    }
}
