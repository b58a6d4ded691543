/*
 * Shows the coupons handed in through the intent and returns the user's choice to the caller with
 * result code 10086. The choice is 0 for "no coupon", or the tapped row's index plus one for a
 * coupon. Only rows whose canUse is "1" may be chosen. An incoming "position" extra marks the
 * current choice, and 0 highlights the "no coupon" icon. The class also builds a signed, paged
 * coupon query with request code 210, whose reply handler replaces or extends the list and sets
 * isEnd and pageNum as a 10-row pager.
 */
package com.velrorel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.CouponAdapter2;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.MyCouponBean;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SelectTicketActivity extends BaseActivity {

    Boolean isEnd=false;
    private ArrayList<MyCouponBean> fooddatalist=new ArrayList<>();
    private int pageNum=1;
    SuperRecyclerView mRecyclerView;

    private CouponAdapter2 mMyAdapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_bill_manager);
        mContext=this;
        initView();
    }

    private void initView() {
        // -1 is the default when no previous choice is passed, so neither the "no coupon" icon nor
        // any row gets marked.
        int selectpotion=getIntent().getIntExtra("position",-1);
        ImageView select_0=(ImageView)findViewById(R.id.select_0);
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


         final ArrayList<MyCouponBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("datalist");
        // The caller must supply "datalist"; ArrayList.addAll throws a NullPointerException on a
        // null list.
        fooddatalist.addAll(parcelableArrayListExtra);

        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        mMyAdapter = new CouponAdapter2(this, fooddatalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String mInfo) {
                int position=mRecyclerView.getRecyclerView().getChildAdapterPosition(view);
                // Eligibility is read from the intent's list, which at this point holds the same
                // rows in the same order as fooddatalist.
                if(parcelableArrayListExtra.get(position).getCanUse().equals("1")) {
                    Intent resultIntent = new Intent();
                    // Adding 1 keeps 0 free for "no coupon": the first row returns 1, the third
                    // returns 3.
                    resultIntent.putExtra("selectpotion", position + 1);
                    setResult(10086, resultIntent);
                    finish();
                }else{
                    showToast(SelectTicketActivity.this,"未达到使用金额", Toast.LENGTH_LONG);
                }

            }
        });
        findViewById(R.id.tv_no_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                // 0 tells the caller that no coupon was chosen.
                resultIntent.putExtra("selectpotion", 0);
                setResult(10086, resultIntent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mMyAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){};
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context,R.drawable.recyclerview_divider));
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

                // Both branches only hide the progress footer, so reaching the list end asks for
                // no further page.
                if(!isEnd) {
                    mRecyclerView.hideMoreProgress();
                }else{
                    mRecyclerView.hideMoreProgress();
                }
            }
        },1);
        // A previous choice of 0 lights the "no coupon" icon; any other value except -1 is handed
        // to the adapter unchanged to mark that row.
        if(selectpotion==0){
            select_0.setImageResource(R.drawable.coupon_select);
        }else if(selectpotion!=-1){
            mMyAdapter.setSelectedPosition(selectpotion);
        }

    }

    /**
     * 获取数据
     *
     */
    private void initData(Boolean isshow) {
        if (isshow){
            dialogRemind("加载中，请稍候",false);
        }
        String mHttpValues[][] = new String[7][2];
        mHttpValues[0][0] = "merId";
        mHttpValues[0][1] = ApiConfig.MER_ID;
        mHttpValues[1][0] = "userMp";
        mHttpValues[1][1] = UserSession.getInstance().getUserMp();
        mHttpValues[2][0] = "orgId";
        mHttpValues[2][1]=UserSession.getInstance().getOrgId();
        mHttpValues[3][0] = "pageNum";
        mHttpValues[3][1] = pageNum+"";
        mHttpValues[4][0] = "pageSize";
        mHttpValues[4][1] = "10";
        mHttpValues[5][0] = "searchType";
        mHttpValues[5][1]="1";
        mHttpValues[6][0] = "chkValue";
        // The check value is the upper-case MD5 of merId, userMp, orgId, pageNum, pageSize and
        // searchType in that order, followed by the key.
        mHttpValues[6][1] = md5(mHttpValues[0][1] + mHttpValues[1][1] + mHttpValues[2][1]
                + mHttpValues[3][1] + mHttpValues[4][1]+ mHttpValues[5][1]+ ApiConfig.MD5_KEY).toUpperCase();
        // 获取接口请求串
        String mHttpString = getHttpStringNewHttp(mHttpValues);

        // Code 210 is what onExchange matches to route the reply to dealWithData.
        sendAsyncHttpRequestPayUrl("querySendMealList", ApiConfig.PAY_URL, mHttpString, "post", null,210, 20000);
    }

    @Override
    protected void httpError() {
        // Clears the dialog and both list indicators so a failed request leaves nothing spinning.
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        switch (requestCode) {
            case 210:
                dealWithData(map);
                break;
        }
    }

    private void dealWithData(HashMap<String, String> map) {
        dialogDismiss();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
                //处理数据
                if(pageNum==1){
                    fooddatalist.clear();
                }
                String jsonstring=map.get("orderInfoList");
                List<MyCouponBean> list=new ArrayList<>();
                if(!TextUtils.isEmpty(jsonstring)){
                    Gson gson =new Gson();
                    try {
                        // A parse failure in JSONArray or Gson is caught and leaves list empty,
                        // and the reply is then handled as having no rows.
                        JSONArray personArray = new JSONArray(jsonstring);
                        jsonstring = personArray.toString();
                        list= gson.fromJson(jsonstring, new TypeToken<List<MyCouponBean>>(){}.getType());
                        fooddatalist.addAll(list);
                    } catch (Exception e) {
                        e. printStackTrace();
                    }
                }

                if(list.size()==0){
                    if(pageNum==1){
                        showToast(this,"暂无数据",2000);
                    }else{
                        showToast(this,"加载完毕",2000);
                    }
                    isEnd=true;
                }else{
                    // Ten rows (more than 9) keep isEnd false and move pageNum to the next page;
                    // fewer rows mark the end.
                    if(list.size()>9){
                        isEnd=false;
                        pageNum++;
                    }else{
                        isEnd=true;
                    }

                }
                mMyAdapter.notifyDataSetChanged();
        } else {
                // Any status other than "S" shows respMsg in a dialog, or the text "null" when it
                // is absent.
                String msg = map.get("respMsg");
                showDialogOK(context,""+msg,"提示",100,"确认");
        }
    }
}
