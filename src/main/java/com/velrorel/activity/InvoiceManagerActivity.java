/*
 * Lists a user's invoice requests ten at a time from queryOrderBillList, using request code 251.
 * pageNum, isEnd and invoicelist are shared by the refresh, load-more and onResume paths and by
 * the response handler. A page-1 reply replaces the list, later pages are appended, and a full
 * page of ten advances pageNum for the next load-more. onResume restarts at page 1 with the
 * loading dialog, while pull-to-refresh restarts at page 1 without it.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.adapter.InvoiceAdapter2;
import com.velrorel.bean.InvoceBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.ItemSelectListener;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发票管理: the invoices customers asked the canteen for, ten a page; a row opens
 * InvoiceDetailStatActivity, the phone number dials the customer.
 */
public class InvoiceManagerActivity extends BaseActivity {
    SuperRecyclerView mRecyclerView;
    ArrayList<InvoceBean> invoicelist = new ArrayList<InvoceBean>();
    private InvoiceAdapter2 myAdapter;
    /**
     * Set when the last page came back with fewer than ten rows; while set, load-more does not
     * request.
     */
    Boolean isEnd = false;
    /**
     * The page the next request asks for. It advances only after a full page arrives.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manager);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        myAdapter = new InvoiceAdapter2(this, invoicelist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                Intent intent = new Intent(InvoiceManagerActivity.this, InvoiceDetailStatActivity.class);
                // The tapped view's adapter position indexes invoicelist directly, so the list and
                // the adapter must stay in step.
                intent.putExtra("invoceBean", invoicelist.get(mRecyclerView.getRecyclerView().getChildAdapterPosition(view)));
                startActivity(intent);
            }
        }, new ItemSelectListener() {
            @Override
            public void onItemClick(int position, String userMp) {
                // ACTION_DIAL opens the dialer with the customer's number filled in; the user
                // still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userMp)));
            }
        });
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.list_divider));
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData(false);
            }
        });
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Load-more fetches only when another page may exist and a full first page has
                // already moved pageNum past 1. Otherwise it only hides the spinner.
                if (!isEnd && pageNum != 1) {
                    initData(false);
                } else {
                    mRecyclerView.hideMoreProgress();
                }
            }
        }, 1);
    }

    /** Back from an invoice the list starts again at page 1, with the invoice's new state. */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        initData(true);
    }

    /**
     * isshow chooses whether the blocking loading dialog is shown. The page requested is whatever
     * pageNum currently holds.
     */
    final void initData(Boolean isshow) {
        if (isshow) {
            dialogRemind("加载中，请稍候", false);
        }
        String[][] params = new String[4][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "pageNum";
        params[1][1] = pageNum + "";
        params[2][0] = "pageSize";
        params[2][1] = "10";
        params[3][0] = "chkValue";
        // chkValue is userId + pageNum + pageSize + SIGN_KEY passed through md5 and upper-cased.
        // For user 'u1' on page 2, the input is 'u1' + '2' + '10' followed by the key.
        params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
        // 251 is the request code that onExchange checks to accept the reply.
        sendAsyncHttpRequestPayUrl("queryOrderBillList", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 251, 20000);
    }

    @Override
    protected void httpError() {
        // Stops both spinners so the list is usable again after a failed request.
        super.httpError();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        // Handles only replies to the invoice-list request.
        if (requestCode != 251) {
            return;
        }
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
            // Page 1 replaces the list, so a refresh or a return to the screen does not duplicate
            // rows.
            if (pageNum == 1) {
                invoicelist.clear();
            }
            List<InvoceBean> list = new Gson().fromJson(map.get("orderBillList"), new TypeToken<List<InvoceBean>>() {
            }.getType());
            invoicelist.addAll(list);
            // With 10 rows, pageNum goes from 1 to 2 and load-more stays on. With 7 rows, the end
            // is reached and pageNum stays where it was.
            isEnd = list.size() < 10;
            if (!isEnd) {
                pageNum++;
            }
            // The no-data text depends on the whole accumulated list, not on the page just
            // received.
            findViewById(R.id.tv_nodata).setVisibility(invoicelist.size() == 0 ? View.VISIBLE : View.GONE);
            myAdapter.notifyDataSetChanged();
        } else {
            // On failure, the server's respMsg is shown under dialog id 100 and the list is left
            // as it was.
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
        }
    }
}
