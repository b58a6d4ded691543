/*
 * Shows a store's order data on three tabs that share one SuperRecyclerView: sales by day, orders,
 * and goods not yet received. A single queryOrderManage request, with code 256, returns all three
 * lists plus the store limit. onExchange refills the three lists and keeps the raw order JSON in
 * deliveryRows; showTab then swaps in the current tab's adapter and toggles the empty-state text.
 * The data reload on every onResume, and pull-to-refresh reloads without the loading dialog. The
 * limit screen receives limitNum from the last reply.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.adapter.DeliveryAdapter;
import com.velrorel.adapter.SaleDataAdapter;
import com.velrorel.adapter.UnreceivedDetailAdapter;
import com.velrorel.bean.DeliveryBean;
import com.velrorel.bean.SaleDataBean;
import com.velrorel.bean.UnRecieveDetailBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.ItemSelectListener;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单管理: the canteen's sales by day (-> OrderManagerDetailActivity), its orders (-> delivery
 * progress in CheckLogisticsActivity) and the goods customers have not picked up yet; the order
 * search and the store purchase limit open from the top row.
 */
public class OrderManagerActivity extends BaseActivity {
    SuperRecyclerView mRecyclerView;
    private TextView mTv_nodata;
    /**
     * Tab labels in the same order as adapters, so index i of both belongs to the same tab.
     */
    private TextView[] tabs;
    private RecyclerView.Adapter[] adapters;
    /**
     * Store purchase limit from the last successful reply; an empty string until a reply arrives.
     */
    private String limitNum = "";
    /**
     * Index of the tab on show. It is reused after each reload, so the selection survives a
     * refresh.
     */
    int tab = 0;
    ArrayList<SaleDataBean> salelist = new ArrayList<SaleDataBean>();
    ArrayList<DeliveryBean> deliverylist = new ArrayList<DeliveryBean>();
    ArrayList<UnRecieveDetailBean> unreceivelist = new ArrayList<UnRecieveDetailBean>();
    /** The order rows as sent, for the delivery extras DeliveryBean does not keep. */
    JSONArray deliveryRows = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderManagerActivity.this, SearchBillActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_limit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderManagerActivity.this, EditGoodsLimitACtivity.class);
                // Sends the limit from the last reply, which is still an empty string if no reply
                // has arrived yet.
                intent.putExtra("limitNum", limitNum);
                startActivity(intent);
            }
        });
        mTv_nodata = (TextView) findViewById(R.id.tv_nodata);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.list_divider));
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(false);
            }
        });
        // The adapters are created once over the three lists, which onExchange refills in place,
        // so they keep showing current data.
        adapters = new RecyclerView.Adapter[]{new SaleDataAdapter(this, salelist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                int pos = mRecyclerView.getRecyclerView().getChildAdapterPosition(view);
                Intent intent = new Intent(OrderManagerActivity.this, OrderManagerDetailActivity.class);
                // The row position in the sales list picks the day whose detail screen opens.
                intent.putExtra("receiveDate", salelist.get(pos).getReceiveDate());
                startActivity(intent);
            }
        }), new DeliveryAdapter(this, deliverylist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // Reads the raw JSON row at the same position, so deliveryRows must stay in the
                // same order as deliverylist. Both are parsed from the same deliveryList string.
                JSONObject row = deliveryRows.optJSONObject(mRecyclerView.getRecyclerView().getChildAdapterPosition(view));
                Intent intent = new Intent(OrderManagerActivity.this, CheckLogisticsActivity.class);
                // Each listed field is copied as a string extra; optString gives an empty string
                // when a field is absent.
                for (String name : new String[]{"acctDateDesc", "acctDate", "acceptName", "acceptMp", "acceptDt", "completeDt"}) {
                    intent.putExtra(name, row.optString(name));
                }
                startActivity(intent);
            }
        }, new ItemSelectListener() {
            @Override
            public void onItemClick(int position, String userMp) {
                // Opens the dialer with the customer's number filled in.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userMp)));
            }
        }), new UnreceivedDetailAdapter(this, unreceivelist, new OnItemClickListener() {
            // Rows on the not-received tab do nothing when tapped.
            @Override
            public void onItemClick(View view, String data) {
            }
        }, "")};
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_sale), (TextView) findViewById(R.id.tv_tab_delivery),
                (TextView) findViewById(R.id.tv_tab_unreceive)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so each listener keeps its own tab index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Starts on the sales tab before any data has arrived, so the empty text shows until the
        // first reply.
        showTab(0);
    }

    /** Reloaded on every return, so a changed limit or a handed-out order shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // The reload shows the blocking dialog; refreshes started by swiping do not.
        initData(true);
    }

    final void initData(Boolean isshow) {
        if (isshow) {
            dialogRemind("加载中，请稍候", false);
        }
        String[][] params = new String[2][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "chkValue";
        // chkValue is userId + SIGN_KEY passed through md5 and upper-cased.
        params[1][1] = md5(params[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
        sendAsyncHttpRequestPayUrl("queryOrderManage", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 256, 20000);
    }

    final void showTab(int index) {
        tab = index;
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab is drawn in orange and the others in grey.
            tabs[i].setTextColor(Color.parseColor(i == index ? "#EF6C00" : "#666666"));
        }
        // Tabs switch by swapping the adapter on the one shared list.
        mRecyclerView.setAdapter(adapters[index]);
        // The empty text follows the shown adapter's count. For example, with orders but no sales,
        // it shows only on the sales tab.
        mTv_nodata.setVisibility(adapters[index].getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void httpError() {
        super.httpError();
        // Stops the swipe spinner so another refresh can be pulled after a failure.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        // Handles only replies to the queryOrderManage request.
        if (requestCode != 256) {
            return;
        }
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
            limitNum = "" + map.get("limitNum");
            Gson gson = new Gson();
            try {
                // Parsed first. If any step in this block throws, the catch only logs it and the
                // later steps are skipped, so lists after the failing step keep their old
                // contents.
                deliveryRows = new JSONArray(map.get("deliveryList"));
                salelist.clear();
                salelist.addAll((List<SaleDataBean>) gson.fromJson(map.get("saleDataList"),
                        new TypeToken<List<SaleDataBean>>() {
                        }.getType()));
                deliverylist.clear();
                deliverylist.addAll((List<DeliveryBean>) gson.fromJson(map.get("deliveryList"),
                        new TypeToken<List<DeliveryBean>>() {
                        }.getType()));
                unreceivelist.clear();
                unreceivelist.addAll((List<UnRecieveDetailBean>) gson.fromJson(map.get("unReceiveList"),
                        new TypeToken<List<UnRecieveDetailBean>>() {
                        }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Re-shows the current tab so its adapter and empty text reflect the new lists.
            showTab(tab);
        } else {
            // On failure, the server's respMsg is shown under dialog id 100 and the tabs keep
            // their earlier data.
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
        }
    }
}
