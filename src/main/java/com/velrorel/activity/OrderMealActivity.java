/*
 * Lists the goods offered to the signed-in user's organisation and opens a detail screen for the
 * tapped item. initView wires the list, adapter and listeners and then starts the first initData.
 * Its signed queryGoodInfoList request replies through onExchange into dealWithData, which refills
 * fooddatalist, the same list object that the adapter and the click handler read. Pull-to-refresh
 * reissues the request without the dialog, and httpError stops the refresh and load-more spinners.
 */
package com.velrorel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.GoodInfoAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.GoodInfoListEntity;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnMoreListener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 订餐界面
 * Loads the goods list in one request tagged 200; there is no paging despite the pageNum and
 * isEnd fields.
 */
public class OrderMealActivity extends BaseActivity {
    SuperRecyclerView mRecyclerView;
    Boolean isEnd = false;
    int pageNum = 1;
    /**
     * Set in onCreate before initView so the item click handler can build its Intent with it.
     */
    Context mContext;
    /**
     * Shared by reference with GoodInfoAdapter and indexed directly by adapter position in the
     * click handler, so rows and list entries must stay in the same order.
     */
    ArrayList<GoodInfoListEntity> fooddatalist = new ArrayList<>();
    private GoodInfoAdapter mMyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_meal);
        mContext = this;
        initView();
    }

    private void initView() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        mMyAdapter = new GoodInfoAdapter(this, fooddatalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, String type) {
                // The adapter position selects the matching entry in fooddatalist, whose getters
                // fill the extras below.
                int position = mRecyclerView.getRecyclerView().getChildAdapterPosition(v);
                Intent intent = new Intent(mContext, FoodsProductDetailActivity.class);
                // Name, price and sale count are prefixed with an empty string, so a null getter
                // result is sent as the text null; the other extras pass through as returned,
                // possibly null. The goodsName, goodsPrice, receiveDate and goodsId keys are the
                // same names that OrderMealSubmitActivity reads.
                intent.putExtra("goodsName", "" + fooddatalist.get(position).getGoodName());
                intent.putExtra("goodsPrice", "" + fooddatalist.get(position).getGoodPrice());
                intent.putExtra("goodsDeadLine", fooddatalist.get(position).getGoodsDeadline());
                intent.putExtra("imageUrl2", fooddatalist.get(position).getImageUrl2());
                intent.putExtra("goodsDetail", fooddatalist.get(position).getGoodsDetail());
                intent.putExtra("receiveDate", fooddatalist.get(position).getReceiveDate());
                intent.putExtra("goodsalenum", "" + fooddatalist.get(position).getSaleNum());
                intent.putExtra("goodsId", fooddatalist.get(position).getOrgGoodId());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mMyAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_trans_10dp));
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Both branches only hide the progress footer, so reaching the end of the list
                // never sends a request.
                if (!isEnd) {
                    mRecyclerView.hideMoreProgress();
                } else {
                    mRecyclerView.hideMoreProgress();
                }
            }
        }, 1);
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.white);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageNum is reset to 1 so that dealWithData clears the list before adding the
                // fresh rows.
                isEnd = false;
                pageNum = 1;
                initData(false);
            }
        });

        // Called last, once the adapter and listeners exist, because the reply handler updates
        // them.
        initData(true);
    }

    @Override
    protected void httpError() {
        super.httpError();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }

    @Override
    public void onExchange(HashMap<String, String> resp, int id) {
        // The dialog is dismissed for every reply id before dispatching; only 200, the
        // queryGoodInfoList tag, is processed.
        dialogDismiss();
        switch (id) {
            case 200:
                dealWithData(resp);
                break;
            default:
                break;
        }
    }

    final void initData(Boolean isShow) {

        if (isShow) {
            dialogRemind("加载中，请稍候", false);
        }
        String param[][] = new String[4][2];
        param[0][0] = "merId";
        param[0][1] = ApiConfig.MER_ID;
        param[1][0] = "merOrgId";
        param[1][1] = UserSession.getInstance().getOrgId();
        param[2][0] = "userMp";
        param[2][1] = UserSession.getInstance().getUserMp();
        param[3][0] = "chkValue";
        // The check value is the upper-cased md5 helper result of merId, merOrgId, userMp and
        // ApiConfig.SIGN_KEY joined in that order, so it changes whenever any of those values or
        // their order changes.
        param[3][1] = md5(param[0][1] + param[1][1] + param[2][1] + ApiConfig.SIGN_KEY).toUpperCase();

        String httpParam = getHttpStringNewHttp(param);
        sendAsyncHttpRequestPayUrl("queryGoodInfoList", ApiConfig.PAY_URL, httpParam, "post", null, 200, 20 * 1000);
    }


    private void dealWithData(HashMap<String, String> resp) {
        dialogDismiss();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);
        if (resp.containsKey("transStat") && "S".equals(resp.get("transStat"))) {
            // pageNum is only ever set to 1 in this class, so this clear runs on every successful
            // reply and the list is replaced each time.
            if (pageNum == 1) {
                fooddatalist.clear();
            }
            List<GoodInfoListEntity> mfooddatalist = new ArrayList<>();
            String str = resp.get("customGoodInfoList");
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                try {
                    JSONArray typelist = new JSONArray(str);
                    // A parse failure is only printed; because the list was already cleared, the
                    // screen then shows no rows.
                    mfooddatalist = gson.fromJson(typelist.toString(), new TypeToken<List<GoodInfoListEntity>>() {
                    }.getType());
                    fooddatalist.addAll(mfooddatalist);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mMyAdapter.notifyDataSetChanged();
        } else {
            // Any reply whose transStat is not exactly S shows respMsg in a dialog and leaves the
            // current rows untouched.
            showDialogOK(context, "" + resp.get("respMsg"), "提示", 100, "确认");
        }
    }

}
