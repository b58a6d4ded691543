/*
 * Shows a user's performance totals for a date range and lists the matching records under two
 * tabs. initData signs and posts one query tagged with response code 258, and onExchange hands
 * that reply to dealWithData. dealWithData fills the four totals and the date label, then parses
 * the tg and ts JSON arrays into datalist1 and datalist2. The field type selects the tab, and
 * norecievelist, the list the adapter was built with, is refilled from the matching list whenever
 * a reply arrives or a tab is tapped. Picking a new range in CheckDateActivity comes back through
 * onActivityResult and starts a fresh query.
 */
package com.velrorel.activity.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.activity.BaseActivity;
import com.velrorel.activity.CheckDateActivity;
import com.velrorel.adapter.PerformanceListAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.PerformanceBean;
import com.velrorel.data.UserSession;
import com.velrorel.utils.AmountFormat;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class PerformanceQueryActivity extends BaseActivity{


    TextView mLl_nodata;//列表为空时
    SuperRecyclerView mRecyclerView;
    PerformanceListAdapter myAdapter;

    /**
     * Active tab: "1" shows datalist1 and "2" shows datalist2; the tab clicks, the refresh and
     * more listeners and dealWithData all branch on it.
     */
    String type = "1";
    TextView tv_takeout,tv_self;
    View takeout_line,self_line;

    private TextView tv_date;
    private TextView tv_tuangouAmt,tv_tuangouNum,tv_tuanshanAmt,tv_tuanshanNum;

    /**
     * Per-tab paging flags; the refresh listener resets the active tab's pair to false and 1, and
     * the more listener skips the query while that tab's flag is true.
     */
    Boolean isEnd1 = false;
    int pageNum1 = 1;
    Boolean isEnd2 = false;
    int pageNum2 = 1;

    ArrayList<PerformanceBean> datalist1 = new ArrayList<PerformanceBean>();//团购
    ArrayList<PerformanceBean> datalist2 = new ArrayList<PerformanceBean>();//团闪
    /**
     * Rows on screen; only ever cleared and refilled in place from datalist1 or datalist2, never
     * reassigned, so the adapter constructed with this object sees each change after
     * notifyDataSetChanged.
     */
    ArrayList<PerformanceBean> norecievelist = new ArrayList<PerformanceBean>();
    /**
     * Empty at first, so the first query sends no range; dealWithData then replaces both with the
     * dates the reply reports.
     */
    String startDate = "";
    String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_performance_query);
        initView();
        initData(true);
    }

    /**
     * Sends the performance query for the current startDate and endDate; the loading dialog is
     * shown for the first load and a newly picked range, but not for pull-to-refresh or load-more.
     */
    final void initData(Boolean isshowdialog){
        if(isshowdialog)dialogRemind("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019", false);
        //团个人业绩查询
        String[][] postString = new String[4][2];
        postString[0][0] = "userId";
        postString[0][1] = UserSession.getInstance().getUserId();
        postString[1][0] = "startDate";
        postString[1][1] = startDate;
        postString[2][0] = "endDate";
        postString[2][1] = endDate;

        postString[3][0] = "chkValue";
        // chkValue is the inherited md5 of userId, startDate and endDate joined in that order with
        // ApiConfig.SIGN_KEY, then upper-cased; changing a field or the order changes the
        // signature.
        String buffer = postString[0][1] + postString[1][1] + postString[2][1] +  ApiConfig.SIGN_KEY;
        String signValue = this.md5(buffer).toUpperCase();
        postString[3][1] = signValue;

        String urlString = this.getHttpStringNewHttp(postString);
        // Response code 258 is the value onExchange checks before handing the reply to
        // dealWithData.
        sendAsyncHttpRequestPayUrl("queryGroupYjInfo", ApiConfig.PAY_URL, urlString, "post", null, 258, 20000);

    }

    private void initView() {

        mLl_nodata = (TextView) this.findViewById(R.id.ll_nodata);

        this.findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = (SuperRecyclerView) this.findViewById(R.id.recycler_list);
        myAdapter = new PerformanceListAdapter(this,norecievelist,new OnItemClickListener(){

            @Override
            public void onItemClick(View view, String position) {}
        });

        mRecyclerView.setAdapter(myAdapter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_list_padding));
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.orange);
        // Pull-to-refresh resets the paging state of the active tab only and re-queries without
        // the dialog; the reply still replaces both lists.
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (type.equals("1")) {
                    isEnd1 = false;
                    pageNum1 = 1;
                } else if (type.equals("2")) {
                    isEnd2 = false;
                    pageNum2 = 1;
                }
                initData(false);
            }
        });
        // Load-more reissues the same query while the active tab is not marked ended; the progress
        // footer is hidden right away in both branches rather than when the reply arrives.
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                //has more

                if (type.equals("1")) {
                    if (!isEnd1) {
                        initData(false);
                        mRecyclerView.hideMoreProgress();
                    } else {
                        mRecyclerView.hideMoreProgress();
                    }
                } else if (type.equals("2")) {
                    if (!isEnd2) {
                        initData(false);
                        mRecyclerView.hideMoreProgress();
                    } else {
                        mRecyclerView.hideMoreProgress();
                    }
                }
            }
        }, 1);

        tv_date = (TextView) this.findViewById(R.id.tv_date);

        tv_tuangouAmt = (TextView) this.findViewById(R.id.tv_tuangouAmt);//团购营业额
        tv_tuangouNum = (TextView) this.findViewById(R.id.tv_tuangouNum);//团购订单数
        tv_tuanshanAmt = (TextView) this.findViewById(R.id.tv_tuanshanAmt);//团闪营业额
        tv_tuanshanNum = (TextView) this.findViewById(R.id.tv_tuanshanNum);//团闪订单数

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the current range to the picker; request code 10010 is the one
                // onActivityResult matches.
                Intent intent = new Intent(PerformanceQueryActivity.this,CheckDateActivity.class);
                intent.putExtra("startDate",startDate);
                intent.putExtra("endDate",endDate);
                startActivityForResult(intent,10010);
            }
        });

        tv_takeout = (TextView) this.findViewById(R.id.tv_takeout);
        tv_self = (TextView) this.findViewById(R.id.tv_self);
        takeout_line = this.findViewById(R.id.takeout_line);
        self_line = this.findViewById(R.id.self_line);

        tv_takeout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_takeout.setTextColor(Color.parseColor("#fabf13"));
                tv_self.setTextColor(Color.parseColor("#666666"));
                takeout_line.setBackgroundResource(R.color.yellow);
                self_line.setBackgroundColor(Color.parseColor("#f5f5f5"));

                // Switching tabs only swaps data that is already loaded; no request is sent, so
                // each tab shows what the last reply held.
                norecievelist.clear();
                type = "1";
                norecievelist.addAll(datalist1);
                myAdapter.notifyDataSetChanged();
                // The empty-state text is toggled here as well as in dealWithData because a tab
                // switch can change the row count without any reply.
                if(norecievelist.size() == 0){
                    mLl_nodata.setVisibility(View.VISIBLE);
                } else {
                    mLl_nodata.setVisibility(View.GONE);
                }
            }
        });

        tv_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type = "2";
                self_line.setBackgroundResource(R.color.yellow);
                takeout_line.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tv_self.setTextColor(Color.parseColor("#fabf13"));
                tv_takeout.setTextColor(Color.parseColor("#666666"));

                norecievelist.clear();
                norecievelist.addAll(datalist2);
                myAdapter.notifyDataSetChanged();
                if(norecievelist.size() == 0){
                    mLl_nodata.setVisibility(View.VISIBLE);
                } else {
                    mLl_nodata.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Clears every progress indicator on a network failure so the spinner and footer do not stay
     * visible; the lists keep their previous contents.
     */
    @Override
    protected void httpError(){
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==10010) {
            if (data==null) {
                return;
            } else {
                // Appending "" turns a missing extra into the four-character text "null", which
                // the length check below rejects, so neither the label update nor the reload
                // happens.
                startDate = data.getExtras().getString("startdate")+"";
                endDate = data.getExtras().getString("enddate")+"";

                // Only values longer than seven characters are shown: "12345678" becomes
                // "34/56/78", dropping the first two characters and splitting the rest into pairs,
                // with the last part keeping everything from index 6.
                if(startDate.length()>7&&endDate.length()>7){
                    tv_date.setText(startDate.substring(2,4)+"/"+startDate.substring(4,6)+"/"+startDate.substring(6)+"-"+endDate.substring(2,4)+"/"+endDate.substring(4,6)+"/"+endDate.substring(6));
                    initData(true);
                }
            }
        }

    }

    @Override
    public void onExchange(HashMap<String, String> map, int responseCode) {
        // Replies with any other response code are ignored here.
        if (responseCode == 258) {

            dialogDismiss();
            dealWithData(map);
        }
    }

    /**
     * 处理数据
     */
    private void dealWithData(HashMap<String, String> map) {

        // Stops the dialog, the load-more footer and the refresh spinner before the result is
        // checked, so they clear on success and failure alike.
        dialogDismiss();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);

        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
            try{
                // A null or non-numeric amount makes Double.valueOf throw; the catch logs it,
                // totals set before the failure stay, and the later ones keep their old text.
                tv_tuangouAmt.setText(""+ AmountFormat.format(Double.valueOf(map.get("tgSaleAmt"))));
                tv_tuangouNum.setText(""+map.get("tgOrderNum"));
                tv_tuanshanAmt.setText(""+AmountFormat.format(Double.valueOf(map.get("tsSaleAmt"))));
                tv_tuanshanNum.setText(""+map.get("tsOrderNum"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The reply's dates replace the local range, so the label and the next query follow
            // the range the reply reports.
            startDate = ""+map.get("startDate");
            endDate = ""+map.get("endDate");

            if(startDate.length()>7&&endDate.length()>7){
                tv_date.setText(startDate.substring(2,4)+"/"+startDate.substring(4,6)+"/"+startDate.substring(6)+"-"+endDate.substring(2,4)+"/"+endDate.substring(4,6)+"/"+endDate.substring(6));
            }

            // All three lists are emptied before parsing, so a reply without tgList or tsList
            // leaves that tab empty instead of showing old rows.
            norecievelist.clear();
            datalist1.clear();
            datalist2.clear();



            //团购
            String tgList = map.get("tgList");
            if(!TextUtils.isEmpty(tgList)){
                Gson gson = new Gson();
                try {
                    // JSONArray parses the text first, so malformed JSON throws and is caught,
                    // leaving datalist1 empty; Gson then maps the re-serialized array to
                    // PerformanceBean rows.
                    JSONArray jsonArray = new JSONArray(tgList);
                    List<PerformanceBean> rows = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<PerformanceBean>>(){}.getType());
                    if (rows.size() > 0) {
                        datalist1.addAll(rows);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //团闪
            String tsList = map.get("tsList");
            if(!TextUtils.isEmpty(tsList)){
                Gson gson = new Gson();
                try {
                    // Same parsing as the tg list, filling datalist2 instead.
                    JSONArray jsonArray = new JSONArray(tsList);
                    List<PerformanceBean> rows = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<PerformanceBean>>(){}.getType());
                    if (rows.size() > 0) {
                        datalist2.addAll(rows);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Any type other than "1" shows datalist2 here.
            if(type.equals("1")){

                norecievelist.addAll(datalist1);
            } else {

                norecievelist.addAll(datalist2);
            }

            if(norecievelist.size() == 0){
                mLl_nodata.setVisibility(View.VISIBLE);
            } else {
                mLl_nodata.setVisibility(View.GONE);
            }

            myAdapter.notifyDataSetChanged();

        } else {
            //失败

            showDialogOK(context, ""+map.get("respMsg"), "\u63d0\u793a",100, "\u786e\u8ba4");
        }

    }

}
