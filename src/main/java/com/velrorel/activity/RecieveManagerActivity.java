/*
 * Shows a paged list of the current user's receive records, and tapping a row opens
 * SureOrderNumActivity1 with that record's receive date, display date and status. onCreate only
 * builds the list through initView. onResume resets paging and calls initData(true), while
 * pull-to-refresh and load-more call initData(false). Responses with code 257 reach dealWithData,
 * which fills norecievelist, advances pageNum and shows or hides the no-data label. pageNum and
 * isEnd are shared between these callbacks.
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
import com.velrorel.adapter.ReceiveAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.RecieveBean;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class RecieveManagerActivity extends BaseActivity {
    SuperRecyclerView mRecyclerView;

    /**
     * True once a page returns fewer than 10 records. It blocks load-more until a refresh or
     * onResume resets it.
     */
    Boolean isEnd = false;

    int pageNum = 1;// 上拉

    /**
     * Serves as the adapter's data, so it must be changed in step with notifyDataSetChanged; it is
     * cleared on page 1 and appended to on later pages.
     */
    ArrayList<RecieveBean> norecievelist = new ArrayList<RecieveBean>();

    private ReceiveAdapter myAdapter;

    /**
     * Visible only when a successful reply leaves the whole accumulated list empty.
     */
    private TextView mLl_nodata;

    private void initView() {
        mLl_nodata = (TextView) findViewById(R.id.ll_store_no_message);
        findViewById(R.id.ll_title_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerv);
        myAdapter = new ReceiveAdapter(this, norecievelist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // Turns the tapped row view into its index in norecievelist.
                int pos = mRecyclerView.getRecyclerView().getChildAdapterPosition(view);
                Intent intent = new Intent(RecieveManagerActivity.this, SureOrderNumActivity1.class);
                // Concatenating with "" passes the text "null" as the extra when a field is null.
                intent.putExtra("receiveDate", norecievelist.get(pos).getReceiveDate() + "");
                intent.putExtra("receiveDateShow", norecievelist.get(pos).getReceiveDateShow() + "");
                intent.putExtra("stat", norecievelist.get(pos).getStat() + "");
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(myAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.list_divider));
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.orange);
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
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
                                    int maxLastVisiblePosition) {
                // Load-more asks only after a full page has moved pageNum past 1; otherwise it
                // hides the progress row right away.
                if (!isEnd && pageNum != 1) {
                    initData(false);
                } else {
                    mRecyclerView.hideMoreProgress();
                }
            }
        }, 1);
    }


    /**
     * isshow controls only the blocking dialog. Refresh and load-more pass false because they show
     * their own spinners.
     */
    final void initData(Boolean isshow) {
        if (isshow)
            dialogRemind("加载中，请稍候", false);
        String[][] s = new String[4][2];
        s[0][0] = "userId";
        s[0][1] = UserSession.getInstance().getUserId();
        s[1][0] = "pageNum";
        s[1][1] = pageNum + "";
        s[2][0] = "pageSize";
        // The page size of 10 matches the more-than-9 test in dealWithData that decides whether
        // another page exists.
        s[2][1] = "10";
        s[3][0] = "chkValue";
        // The signature covers userId, pageNum and pageSize in this order, then the sign key, and
        // is uppercased after hashing. Changing a parameter without updating this line breaks the
        // check value.
        s[3][1] = md5(s[0][1] + s[1][1] + s[2][1] + ApiConfig.signKey).toUpperCase();//加密
        String params = getHttpStringNewHttp(s);
        sendAsyncHttpRequestPayUrl("goodReceiveList", ApiConfig.serverUrl, params, "post", null, 257, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> mMaps, int requestCode) {
        // Only request code 257 is handled, and the spinners are cleared inside dealWithData, not
        // here.
        switch (requestCode) {
            case 257:
                dialogDismiss();
                dealWithData(mMaps);
                break;
        }
    }

    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recieve_manager);
        // No request is sent here, because onResume, which always follows onCreate, sends the
        // first load.
        initView();
    }

    /**
     * This runs on first display and on every return to the screen, and reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isEnd = false;
        pageNum = 1;
        initData(true);
    }

    private void dealWithData(HashMap<String, String> mMaps) {
        dialogDismiss();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);
        if (mMaps.containsKey("transStat")
                && "S".equals(mMaps.get("transStat"))) {
            if (pageNum == 1) {
                //如果是第一页
                norecievelist.clear();
            }
            List<RecieveBean> list = new ArrayList<RecieveBean>();
            String jsonStr = mMaps.get("list");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                try {
                    JSONArray arr = new JSONArray(jsonStr);
                    java.lang.reflect.Type type = new TypeToken<List<RecieveBean>>() {
                    }.getType();
                    list = gson.fromJson(arr.toString(), type);
                    // An empty page adds nothing, and the list is redrawn right away with the
                    // parsed rows.
                    if (list.size() > 0) {
                        norecievelist.addAll(list);
                    }
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // For example, 10 records on page 1 move pageNum to 2, 4 records set isEnd to true,
            // and 0 records show a toast that depends on whether this was page 1.
            if (list.size() == 0) {
                if (pageNum == 1) {
                    showToast(this, "暂无数据", 2000);
                } else {
                    showToast(this, "加载完毕", 2000);
                }
                isEnd = true;
            } else if (list.size() > 9) {
                isEnd = false;
                pageNum++;
            } else {
                isEnd = true;
            }
            // The no-data label depends on the whole accumulated list, not on the page just
            // received.
            if (norecievelist.size() == 0) {
                mLl_nodata.setVisibility(View.VISIBLE);
            } else {
                mLl_nodata.setVisibility(View.GONE);
            }
            myAdapter.notifyDataSetChanged();
        } else {//错误提示
            // A failed reply leaves the list, the label and the paging state as they were and
            // shows respMsg.
            showDialogOK(context, ""
                    + mMaps.get("respMsg"), "提示", 100, "确认");
        }
    }
}
