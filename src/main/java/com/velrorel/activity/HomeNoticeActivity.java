/*
 * Shows a paged, pull-to-refresh list of promotion entries fetched from the server, and opens a
 * tapped entry either outside the app or in WebviewActivity. initview wires the list and starts
 * the first request. initData signs and sends a request for the current pageNum under request code
 * 222, and onExchange routes that reply to dealWithData, which merges the page into cardInfolist
 * and decides whether more pages exist. pageNum and isEnd are the shared paging state: refresh
 * resets them, dealWithData advances them, and the load-more listener reads them before asking
 * again.
 */
package com.velrorel.activity;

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

public class HomeNoticeActivity extends BaseActivity {
    SuperRecyclerView mRecyclerView;
    private PromotionAdapter mMyAdapter;
    /**
     * Set once a page comes back with fewer than ten entries or none; while it is true, load-more
     * requests are refused.
     */
    Boolean isEnd = false;
    /**
     * Page to request next; it only moves past 1 after a page of ten or more entries arrives.
     */
    int pageNum = 1;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    ArrayList<PromotionListBean> cardInfolist = new ArrayList<>();

    private void dealWithData(HashMap<String,String> responseMap) {
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
        dialogDismiss();
        if (responseMap.containsKey("transStat") && "S".equals(responseMap.get("transStat"))) {
            // Page 1 means a first load or a refresh, so the old entries are dropped before the
            // new page is appended.
            if (pageNum == 1) {
                cardInfolist.clear();
            }
            List<PromotionListBean> pageList = new ArrayList<>();
            String bannerList = responseMap.get("bannerList");
            if (!TextUtils.isEmpty(bannerList)) {
                Gson gson = new Gson();
                // A parse failure is swallowed and leaves pageList empty, so it is handled like an
                // empty page below.
                try {
                    pageList = gson.fromJson(new JSONArray(bannerList).toString(), new TypeToken<List<PromotionListBean>>() {
                    }.getType());
                    cardInfolist.addAll(pageList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Paging rule, traced: 10 or more entries (say 10) set isEnd false and move pageNum
            // from 1 to 2; 1 to 9 entries (say 7) set isEnd true and keep pageNum; 0 entries end
            // paging and show a toast whose text differs between the first page and later pages.
            if (pageList.size() == 0) {
                if (pageNum == 1) {
                    showToast(HomeNoticeActivity.this, "暂无数据", 2000);
                } else showToast(HomeNoticeActivity.this, "加载完毕", 2000);
                isEnd = true;
            } else if (pageList.size() > 9) {
                isEnd = false;
                pageNum++;
            } else isEnd = true;
            mMyAdapter.notifyDataSetChanged();
        } else {
            // Any reply without transStat "S" leaves the list untouched and shows the server's
            // respMsg; a missing respMsg shows as the text "null".
            showDialogOK(context, "" + responseMap.get("respMsg"),"提示",100,"确认");
        }
    }

    final void initData() {
        dialogRemind("加载中，请稍候", false);
        // Six name/value rows; the last holds the signature over the first five.
        String[][] nameValuePairs = new String[6][2];
        nameValuePairs[0][0] = "merId";
        nameValuePairs[0][1] = ApiConfig.MER_ID;
        nameValuePairs[1][0] = "bannerWidth";
        nameValuePairs[1][1] = String.valueOf(ScreenUtils.getInstance().width);
        nameValuePairs[2][0] = "type";
        nameValuePairs[2][1] = "4";
        nameValuePairs[3][0] = "userId";
        nameValuePairs[3][1] = UserSession.getInstance().getUserId();
        nameValuePairs[4][0] = "pageNum";
        nameValuePairs[4][1] = pageNum + "";
        nameValuePairs[5][0] = "chkValue";
        // The digest input is merId, bannerWidth, type, userId and pageNum concatenated in that
        // order, then CHK_KEY; changing any value or the order changes chkValue.
        String str = nameValuePairs[0][1] + nameValuePairs[1][1] + nameValuePairs[2][1] + nameValuePairs[3][1] + nameValuePairs[4][1] + ApiConfig.CHK_KEY;
        nameValuePairs[5][1] = md5(str).toUpperCase();
        String httpRequestIonParams = getHttpStringNewHttp(nameValuePairs);
        sendAsyncHttpRequestPayUrl("queryCommercialsList", ApiConfig.BASE_URL,
                httpRequestIonParams, "post", null, 222, 20000);
    }

    private void initview() {
        findViewById(R.id.order_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (SuperRecyclerView)findViewById(R.id.recyclerview);
        mMyAdapter = new PromotionAdapter(this,cardInfolist,new OnItemClickListener(){
            @Override
            public void onItemClick(View view, String data) {
                // The clicked row's adapter position indexes cardInfolist directly, so the adapter
                // must show that list in the same order.
                int index  = mRecyclerView.getRecyclerView().getChildAdapterPosition(view);
                // Prefixing "" turns a null URL into the string "null", which then goes to
                // WebviewActivity.
                String url = ""+cardInfolist.get(index).getUrl();
                // Only URLs ending exactly with this marker leave the app through ACTION_VIEW; all
                // others open in WebviewActivity with the URL as the "url" extra.
                if(url.endsWith("ExternalJump=true")){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(HomeNoticeActivity.this, WebviewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mMyAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.ryclerview_divider_0));
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.theme_home_default);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging from page 1, and dealWithData clears the old entries
                // when that page arrives.
                isEnd = false;
                pageNum = 1;
                initData();
            }
        });
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                // Load-more needs a page number past 1, which only happens after a full page; e.g.
                // a first page of 7 leaves pageNum at 1 and isEnd true, so the spinner is just
                // hidden.
                if (!isEnd && pageNum!=1) {
                    initData();
                }else {
                    mRecyclerView.hideMoreProgress();
                }
            }
        },1);
        // The first load runs as soon as the views are wired.
        initData();
    }

    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_notice);
        initview();
    }

    @Override
    public void onExchange(HashMap<String, String> responseMap, int requestCode) {
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
        dialogDismiss();
        if(requestCode == 222){
            dealWithData(responseMap);
        }
    }
}
