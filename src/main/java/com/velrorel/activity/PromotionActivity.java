/*
 * Shows a paged, pull-to-refresh list of merchant banner promotions and opens the tapped one in an
 * external app or in WebviewActivity. onCreate calls initview, which wires the list, the refresh
 * and load-more listeners, then sends the first initData request. Responses come back through
 * onExchange to dealWithData, which fills cardInfolist and may advance pageNum. pageNum and isEnd
 * are the paging state these callbacks share: refresh resets both, and load-more fires only while
 * isEnd is false and pageNum is past 1. httpError closes the loading indicators when a request
 * fails.
 */
package com.velrorel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.PromotionAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.PromotionListBean;
import com.velrorel.data.UserSession;
import com.velrorel.utils.ScreenUtils;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 发现  商家轮播广告
 */
public class PromotionActivity extends BaseActivity {
    SuperRecyclerView mRecyclerView;
    private Context mContext;
    private PromotionAdapter mMyAdapter;//数据适配器

    /**
     * Set to true once a page comes back with fewer than 10 items, which stops load-more requests
     * until a refresh resets it.
     */
    Boolean isEnd = false;
    /**
     * Always names the next page to fetch: it starts at 1 and is incremented only after a page of
     * 10 or more items arrives.
     */
    int pageNum = 1;//请求的页码
    /**
     * Shared with the adapter as its data, so changes here show up only after
     * notifyDataSetChanged; it is cleared when page 1 arrives and appended to for later pages.
     */
    ArrayList<PromotionListBean> cardInfolist = new ArrayList<PromotionListBean>();//添加集合数据

    /**
     * Builds the signed request for page pageNum of the type-3 banner list and sends it with
     * request code 222, which onExchange routes to dealWithData.
     */
    final void initData() {
        dialogRemind("加载中，请稍候", false);//加载数据之前的状态
        String[][] params=new String[6][2];
        params[0][0]="merId";
        params[0][1]=ApiConfig.merchantId;
        params[1][0]="bannerWidth";
        // The banner width sent to the server is the device screen width in whatever unit
        // ScreenUtils reports.
        params[1][1]=String.valueOf(ScreenUtils.getInstance().width);
        params[2][0]="type";
        params[2][1]="3";
        params[3][0]="userId";
        params[3][1]= UserSession.getInstance().getUserId();
        params[4][0]="pageNum";
        params[4][1]=pageNum+"";
        params[5][0]="chkValue";
        // The check value is the MD5 of the first five values in this exact order followed by the
        // sign key, then uppercased. Reordering or adding a parameter without updating this
        // concatenation makes the signature stop matching the request.
        params[5][1]=md5(params[0][1]+params[1][1]+params[2][1]+params[3][1]+params[4][1]+ApiConfig.signKey).toUpperCase();

        String url = getHttpStringNewHttp(params);
        sendAsyncHttpRequestPayUrl("queryCommercialsList", ApiConfig.serverUrl, url, "post", null, 222, 20000);//发送请求

    }

    @Override
    public void onExchange(HashMap<String, String> mMaps, int requestCode) {
        // The spinners and dialog are closed before the switch, so they close for every request
        // code, including ones the switch ignores.
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
        dialogDismiss();
        switch (requestCode) {
            case 222://商家广告
                dealWithData(mMaps);//广告数据
                break;
            default:
                break;
        }

    }

    private void initview() {
        findViewById(R.id.tv_title_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerv);
        mMyAdapter = new PromotionAdapter(this, cardInfolist, new OnItemClickListener() {

            @Override
            public void onItemClick(View view, String data) {
                // Maps the tapped row view back to its index in cardInfolist, which is the
                // adapter's data.
                int pos = mRecyclerView.getRecyclerView().getChildAdapterPosition(view);
                //点击广告
                String mUrl = "" + cardInfolist.get(pos).getUrl();//广告的地址
                // Only URLs ending with this flag leave the app through ACTION_VIEW. Everything
                // else opens in WebviewActivity.
                if (mUrl.endsWith("ExternalJump=true")) {
                    Uri uri = Uri.parse(mUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(PromotionActivity.this, WebviewActivity.class);
                    intent.putExtra("url", mUrl);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mMyAdapter);//添加适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(layoutManager);//添加布局管理器
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.list_divider));//分割线
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.orange);//下滑刷新数据
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isEnd = false;
                pageNum = 1;
                initData();
            }
        });
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
                                    int maxLastVisiblePosition) {
                // Load-more runs only after a full first page has moved pageNum past 1 and the end
                // is not reached. Otherwise the progress row is hidden at once so it is not left
                // spinning.
                if (!isEnd && pageNum != 1) {
                    initData();
                } else {
                    mRecyclerView.hideMoreProgress();
                }
            }
        }, 1);
        // The first load is sent only after the adapter and recycler view exist, because the
        // response path uses both.
        initData();
    }




    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        // Without these calls a failed request would leave the pull-to-refresh and load-more
        // spinners showing.
        mRecyclerView.hideMoreProgress();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_promotion);
        initview();
    }

    private void dealWithData(HashMap<String, String> mMaps) {
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
        dialogDismiss();
        // Only transStat "S" counts as success. Any other value shows respMsg in a dialog and
        // leaves the list and paging state unchanged.
        if (
                mMaps.containsKey("transStat")
                        && "S".equals(mMaps.get("transStat"))) {
            // The list is cleared before parsing, so a page-1 reply with no bannerList empties the
            // screen and shows the no-data toast.
            if (pageNum == 1) {
                //如果是第一页
                cardInfolist.clear();
            }
            //广告数据
            List<PromotionListBean> list = new ArrayList<PromotionListBean>();
            String jsonStr = mMaps.get("bannerList");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                try {
                    JSONArray arr = new JSONArray(jsonStr);
                    java.lang.reflect.Type type = new TypeToken<List<PromotionListBean>>() {
                    }.getType();
                    // If parsing throws, the exception is only printed and list stays empty, so
                    // that page is treated as the end of the data.
                    list = gson.fromJson(arr.toString(), type);
                    cardInfolist.addAll(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Ten items is a full page. For example, 10 items on page 1 set pageNum to 2 and keep
            // isEnd false, 7 items set isEnd to true, and 0 items show "暂无数据" on page 1 or "加载完毕"
            // on later pages.
            if (list.size() == 0) {
                if (pageNum == 1) {
                    showToast(PromotionActivity.this, "暂无数据", 2000);
                } else {
                    showToast(PromotionActivity.this, "加载完毕", 2000);
                }
                isEnd = true;
            } else if (list.size() > 9) {
                isEnd = false;
                pageNum++;
            } else {
                isEnd = true;
            }

            mMyAdapter.notifyDataSetChanged();
        } else {//错误提示
            showDialogOK(context, ""
                    + mMaps.get("respMsg"), "提示", 100, "确认");
        }
    }
}
