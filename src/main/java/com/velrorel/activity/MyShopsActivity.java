/*
 * Lists shops fetched from the server and, when one is tapped, fetches that shop's receive dates
 * and opens the meal selection screen with them. onCreate reads optional coordinates, builds the
 * list in initView and sends the shop query. Replies come back through onExchange, where the
 * request tag picks the handler: 247 for the shop list and 229 for the dates. The shop handler
 * fills datalist, which the adapter shares, so notifying the adapter redraws the list. cmpsId is
 * written on each tap and read both when building the dates request and when starting the next
 * screen.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.ShopAdapter;
import com.velrorel.bean.GoodTopdataBean;
import com.velrorel.bean.ShopBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyShopsActivity extends BaseActivity {
    /**
     * Backing list passed by reference to ShopAdapter; it is only changed in dealWithData, which
     * then calls notifyDataSetChanged.
     */
    ArrayList<ShopBean> datalist = new ArrayList<>();
    SuperRecyclerView rv_recycle;
    private ShopAdapter shopsAdapter;
    private LinearLayoutManager layoutManager;
    private TextView mWalletfinacinglist_listviewnoinfo;
    Boolean isEnd = false;
    /**
     * While this is 1, the next shop reply clears datalist first, so a pull-to-refresh replaces
     * the list instead of appending to it.
     */
    int pageNum = 1;
    /**
     * Id of the most recently tapped shop; a second tap before the dates reply arrives changes the
     * id passed to OptionalMealActivity.
     */
    String cmpsId="";

    /**
     * 0 means no coordinate was passed in, and queryShopsList then sends an empty string instead.
     */
    private double latitude = 0;
    private double longitude = 0;

    @Override
    public void onExchange(HashMap<String, String> requestMap, int requestTag) {
        super.onExchange(requestMap, requestTag);
        dialogDismiss();
        switch (requestTag) {
            case 247:
                dealWithData(requestMap);
                break;
            case 229:
                dealFoodsDates(requestMap);
                break;
            default:
                break;
        }
    }

    private void dealFoodsDates(HashMap<String, String> map) {
        dialogDismiss();
        // Any reply without transStat S, including one missing the key, shows respMsg;
        // concatenating with an empty string prints null when respMsg is absent.
        if (!map.containsKey("transStat") || !"S".equals(map.get("transStat"))) {
            showDialogOK(this, "" + map.get("respMsg"),
                    "提示", 100, "确认");
        } else {
            try {
                // A missing list becomes the text null here. That passes the emptiness check but
                // fails JSONArray parsing, so the catch below swallows it and no screen opens.
                String addrStstus = map.get("receiveDateList") + "";
                if (!TextUtils.isEmpty(addrStstus)) {
                    // Parsing into a JSONArray first rejects text that is not an array; its
                    // toString then gives Gson the array text to map onto GoodTopdataBean.
                    JSONArray arr = new JSONArray(addrStstus);
                    String dates = arr.toString();
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<List<GoodTopdataBean>>() {
                    }.getType();
                    ArrayList<GoodTopdataBean> topdatalist = gson.fromJson(dates, type);
                    Intent intent = new Intent();
                    intent.setClass(this, OptionalMealActivity.class);
                    intent.putExtra("cmpsId", cmpsId);
                    intent.putParcelableArrayListExtra("topdatalist", topdatalist);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dealWithData(HashMap<String, String> map) {
        rv_recycle.hideMoreProgress();
        rv_recycle.setRefreshing(false);
        dialogDismiss();

        // Both keys are required; without them the reply is reported as a network or system
        // failure rather than as a server refusal.
        if (!map.containsKey("transStat") || !map.containsKey("respMsg")) {
            showDialogOK(this, "网络或系统错误",
                    "提示", 0, "确定");
        } else if ("S".equals(map.get("transStat"))) {

            if (pageNum == 1) {
                datalist.clear();
            }
            ArrayList<ShopBean> orderItemBeanList = new ArrayList<ShopBean>();
            try {
                String addrStstus = map.get("cmpsInfoList");
                if (!TextUtils.isEmpty(addrStstus)) {
                    JSONArray arr = new JSONArray(addrStstus);
                    String dates = arr.toString();
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<List<ShopBean>>() {
                    }.getType();
                    ArrayList<ShopBean> list = gson.fromJson(dates, type);
                    datalist.addAll(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The adapter holds datalist itself, so one notify covers both clearing and appending.
            // The empty-state text then shows only when nothing remains, for example after a
            // first-page reply with an empty cmpsInfoList.
            shopsAdapter.notifyDataSetChanged();
            if (datalist.size() == 0) {
                mWalletfinacinglist_listviewnoinfo.setVisibility(View.VISIBLE);
            } else {
                mWalletfinacinglist_listviewnoinfo.setVisibility(View.GONE);
            }

        } else {
            showDialogOK(this, map.get("respMsg"),
                    "提示", 0, "确定");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshops);
        latitude = getIntent().getDoubleExtra("latitude",0);
        longitude = getIntent().getDoubleExtra("longitude",0);
        initView();
        queryShopsList();
    }

    @Override
    protected void httpError() {
        // Stops the refresh spinner, the load-more spinner and the dialog, so a failed request
        // does not leave the list stuck in a loading state.
        super.httpError();
        rv_recycle.hideMoreProgress();
        rv_recycle.setRefreshing(false);
        dialogDismiss();
    }

    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_recycle = (SuperRecyclerView) findViewById(R.id.rv_recycle);
        shopsAdapter = new ShopAdapter(this, datalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String position) {
                // The position argument is ignored; the row index comes from the tapped view's
                // adapter position and is used to index datalist.
                int adapterPosition = rv_recycle.getRecyclerView().getChildAdapterPosition(view);
                cmpsId=datalist.get(adapterPosition).getCmpsId()+"";
                initfooddates();
            }
        });
        rv_recycle.setAdapter(shopsAdapter);
        layoutManager = new LinearLayoutManager(this);

        rv_recycle.getSwipeToRefresh().setColorSchemeResources(
                R.color.colorAccent);
        rv_recycle.setLayoutManager(layoutManager);

        rv_recycle.addItemDecoration(new DividerItemDecoration(this, R.drawable.mealline_divider_little));
        // The load-more callback only hides its progress indicator, so reaching the end of the
        // list sends no further request.
        rv_recycle.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                if (!isEnd) {
                    rv_recycle.hideMoreProgress();
                } else {
                    rv_recycle.hideMoreProgress();
                }
            }
        }, 1);
        mWalletfinacinglist_listviewnoinfo = (TextView) findViewById(R.id.txt_addrinfo);
        rv_recycle.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next reply clear datalist before adding results.
                isEnd = false;
                pageNum = 1;
                queryShopsList();
            }
        });
    }

    final void initfooddates() {
        dialogRemind("加载中，请稍候", false);
        String[][] source = new String[][]{
                {"merId", ApiConfig.MER_ID},
                {"userId", UserSession.getInstance().getUserId()},//用户编号
                {"cmpsId", cmpsId + ""},
                {"loginRoleType", UserSession.getInstance().getLoginRoleType()},//登录人角色
                {"chkValue", null}
        };
        // 校验值：各参数值与密钥拼接后取 MD5
        source[4][1] = md5(source[0][1] + source[1][1] + source[2][1] + source[3][1] + ApiConfig.MD5_KEY).toUpperCase();
        // chkValue is filled before this call because its row starts as null and payInfo is built
        // from all five rows.
        String payInfo = getHttpStringNewHttp(source);
        // Tag 229 routes the reply to dealFoodsDates through onExchange.
        sendAsyncHttpRequestPayUrl("queryReceiveDateAxis",
                ApiConfig.PAY_URL, payInfo, "post", null, 229, 20000);
    }

    final void queryShopsList() {
        // A zero coordinate is sent as an empty string, so latitude 0 gives "" while 31.2 gives
        // "31.2". The same strings feed the checksum below.
        String[][] source = new String[][]{{"merId", ApiConfig.MER_ID},
                {"userId", UserSession.getInstance().getUserId()},
                {"latitude", latitude == 0 ? "" : latitude + ""},// 纬度
                {"longitude", longitude == 0 ? "" : longitude + ""},//经度
                {"chkValue", null}};
        // The checksum joins merId, userId, latitude, longitude and the key in row order and
        // uppercases the digest. It must be set before payInfo is built.
        source[4][1] = md5(source[0][1] + source[1][1] + source[2][1] + source[3][1] + ApiConfig.MD5_KEY).toUpperCase();
        String payInfo = getHttpStringNewHttp(source);
        dialogRemind("正在获取信息，请稍候", false);
        // Tag 247 routes the reply to dealWithData.
        sendAsyncHttpRequestPayUrl("queryShopList",
                ApiConfig.PAY_URL, payInfo, "post", null, 247, 20000);
    }
}
