/*
 * Shows the per-type order breakdown for the receive date passed in as the receiveDate extra.
 * onCreate builds the list UI, then initData posts a signed queryTypeNum request tagged 253. The
 * reply returns through onExchange into dealWithData, which refills the shared norecievelist that
 * the adapter renders and sets the title, the empty view and the paging flags. Pull-to-refresh
 * resets pageNum and isEnd before reloading, and load-more only reloads once a reply has advanced
 * pageNum. httpError closes the dialog and stops both spinners, and a separate button opens the
 * sales detail screen for the same date.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.OrderDetailAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.OrderDetailBean;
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

public class OrderManagerDetailActivity extends BaseActivity {
    SuperRecyclerView mRecyclerView;
    /**
     * Set once a reply holds fewer than 10 rows; load-more stays idle while it is true, and
     * refresh clears it.
     */
    Boolean isEnd = false;
    /**
     * Starts at 1 and only advances when a reply holds more than 9 rows; while it is 1, load-more
     * does nothing, so any extra request waits for a full first page.
     */
    int pageNum = 1;
    /**
     * Backing list handed to the adapter by reference, so dealWithData edits it in place and then
     * calls notifyDataSetChanged rather than building a new list.
     */
    private ArrayList<OrderDetailBean> norecievelist = new ArrayList<>();
    private OrderDetailAdapter myAdapter;
    private TextView tv_title;
    private TextView mLl_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager_detail);
        // initView must run first, because the reply is handled by dealWithData, which touches the
        // recycler view, title, empty view and adapter created there.
        initView();
        // Passing true shows the blocking loading dialog for the first load; refresh and load-more
        // pass false since the list's own spinner is already visible.
        initData(true);
    }

    private void initView() {
        mLl_nodata = (TextView) findViewById(R.id.tv_nodata);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        myAdapter = new OrderDetailAdapter(this, norecievelist, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, String type) {
                mRecyclerView.getRecyclerView().getChildAdapterPosition(v);
            }
        });
        mRecyclerView.setAdapter(myAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_trans_10dp));
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.white);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isEnd = false;
                pageNum = 1;
                initData(false);
            }
        });

        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Example: after a first reply of 12 rows, pageNum is 2 and isEnd is false, so
                // reaching the end sends another request; after a reply of 5 rows, isEnd is true
                // and the spinner is only hidden.
                if (isEnd || pageNum == 1) {
                    mRecyclerView.hideMoreProgress();
                    return;
                } else {
                    initData(false);
                }
            }
        }, 1);
        tv_title = (TextView) findViewById(R.id.tv_title_recyclerview);
        findViewById(R.id.tv_sale_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderManagerDetailActivity.this, SaleDataDetailActivity.class);
                // The date is forwarded under the key spelled recievedate, not receiveDate, so the
                // opened screen has to read that exact key.
                intent.putExtra("recievedate", getIntent().getStringExtra("receiveDate"));
                startActivity(intent);
            }
        });
    }

    /*
    * 日期查询配送详情
    */

    final void initData(Boolean isOpen) {

        if (isOpen) {
            dialogRemind("加载中，请稍候", false);
        }
        String param[][] = new String[3][2];
        param[0][0] = "userId";
        param[0][1] = UserSession.getInstance().getUserId();
        param[1][0] = "receiveDate";
        // Appending an empty string turns a missing extra into the text null instead of a null
        // reference, so this parameter and the check value below are always non-null strings.
        param[1][1] = getIntent().getStringExtra("receiveDate") + "";
        param[2][0] = "chkValue";
        // The check value is the upper-cased md5 helper result of userId, receiveDate and
        // ApiConfig.SIGN_KEY joined in that order; changing either parameter or the order changes
        // the value sent.
        param[2][1] = md5(param[0][1] + param[1][1] + ApiConfig.SIGN_KEY).toUpperCase();

        String httpParam = getHttpStringNewHttp(param);
        // Tag 253 is the id that onExchange matches to route the reply to dealWithData.
        sendAsyncHttpRequestPayUrl("queryTypeNum", ApiConfig.PAY_URL, httpParam, "post", null, 253, 20 * 1000);
    }

    @Override
    protected void httpError() {
        // Clears every progress indicator a request may have started, whether from the first load,
        // a refresh or load-more, so none is left spinning after a failed call.
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }

    @Override
    public void onExchange(HashMap<String, String> resp, int id) {
        switch (id) {
            // Only the queryTypeNum reply is handled; any other id is ignored.
            case 253:
                dialogDismiss();
                dealWithData(resp);
                break;
        }
    }

    private void dealWithData(HashMap<String, String> resp) {
        dialogDismiss();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);
        // A reply counts as successful only when transStat is exactly S; anything else, including
        // a missing transStat, shows respMsg in a dialog.
        if (resp.containsKey("transStat") && "S".equals(resp.get("transStat"))) {
            tv_title.setText(""+resp.get("receiveDate"));
            // The list is emptied on every successful reply, so new rows replace the old ones
            // instead of being appended.
            norecievelist.clear();
            if (pageNum == 1) {
                norecievelist.clear();
            }
            List<OrderDetailBean> noreceivejsonlist = new ArrayList<>();
            String str = resp.get("typeNumList");
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                try {
                    JSONArray typelist = new JSONArray(str);
                    // If typeNumList is not valid JSON, the exception is only printed and
                    // noreceivejsonlist stays the empty list, so the reply is treated below as
                    // holding zero rows.
                    noreceivejsonlist = gson.fromJson(typelist.toString(), new TypeToken<List<OrderDetailBean>>() {
                    }.getType());
                    if (noreceivejsonlist.size() > 0) {
                        norecievelist.addAll(noreceivejsonlist);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            myAdapter.notifyDataSetChanged();

            // With zero rows, the first page shows a no-data toast and later pages a
            // loading-finished toast, and paging stops either way. More than 9 rows, for example
            // 10, advances pageNum so load-more can fire; 1 to 9 rows end paging.
            if (noreceivejsonlist.size() == 0) {
                if (pageNum == 1) {
                    showToast(this, "暂无数据", 2000);
                } else {
                    showToast(this, "加载完毕", 2000);
                }
                isEnd = true;
            } else if (noreceivejsonlist.size() > 9) {
                isEnd = false;
                pageNum++;
            } else {
                isEnd = true;
            }
            // The empty view follows the size of the whole list, not of the last reply.
            if (norecievelist.size() == 0){
                mLl_nodata.setVisibility(View.VISIBLE);
            }else {
                mLl_nodata.setVisibility(View.GONE);
            }
            myAdapter.notifyDataSetChanged();
        } else {
            showDialogOK(context, "" + resp.get("respMsg"), "提示", 100, "确认");
        }
    }
}
