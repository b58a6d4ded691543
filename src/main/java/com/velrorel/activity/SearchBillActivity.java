/*
 * Searches a server for bill entries by user name and shows the results in a paged list; tapping a
 * row opens a detail screen. The keyboard search key, the search button and pull-to-refresh each
 * read the trimmed keyword, reset paging to page 1 and call initData, which posts a signed request
 * with code 210. Replies come back through onExchange to dealWithData, which fills or extends
 * fooddatalist. The shared fields isEnd and pageNum decide whether scrolling to the end asks for
 * another page. A first request also goes out at creation, with an empty keyword.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.FoodBillAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.FoodBillListManagerBean;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SearchBillActivity extends BaseActivity {

    /**
     * Set once a reply returns fewer than 10 rows; while it is true, the load-more callback only
     * hides its progress footer.
     */
    Boolean isEnd=false;
    ArrayList<FoodBillListManagerBean> fooddatalist=new ArrayList<>();
    /**
     * Page to request next; each new search resets it to 1, and it only advances after a full page
     * of 10 rows.
     */
    int pageNum=1;
    /**
     * Trimmed keyword sent as userName; it is kept between calls so that load-more pages repeat
     * the last search.
     */
    String mSearchName="";
    SuperRecyclerView mRecyclerView;
    EditText mEt_search;

    private FoodBillAdapter mMyAdapter;
    private Context mContext;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new_bill);
        mContext=this;
        initView();
    }

    //隐藏软键盘
       public static void closeSoftKeyBoard(Activity mActivity){
           // Does nothing when the window's decor view has not been created yet, because
           // peekDecorView returns null then.
           View view = mActivity.getWindow().peekDecorView();
           if (view != null) {
               //得到输入法管理器对象
               InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
           }
       }


    private void initView() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);

        mMyAdapter = new FoodBillAdapter(this, fooddatalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String mInfo) {
                // The adapter position of the tapped row indexes fooddatalist directly, so the
                // bean passed on matches the row only while list and adapter stay in step.
                int position=mRecyclerView.getRecyclerView().getChildAdapterPosition(view);
                Intent mIntent = new Intent();
                mIntent.putExtra("data", fooddatalist.get(position));
                // Concatenating with "" turns a missing "type" extra into the text "null"; the
                // same value goes to the adapter and is sent as searchType.
                mIntent.putExtra("type",getIntent().getStringExtra("type")+"");
                mIntent.setClass(mContext, SearchDetailActivity.class);
                startActivity(mIntent);

            }
        },getIntent().getStringExtra("type")+"");

        mRecyclerView.setAdapter(mMyAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){};
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context,R.drawable.recyclerview_divider));

        // Fires near the list end; it loads the current pageNum without a dialog, or just hides
        // the footer once isEnd is set.
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

                if(!isEnd) {
                    initData(false);
                }else{
                    mRecyclerView.hideMoreProgress();
                }
            }
        },1);

        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.colorAccent);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-reads the field; with an empty keyword it must stop the
                // spinner itself, since no request will end it.
                mSearchName=mEt_search.getText().toString().trim();
                if(TextUtils.isEmpty(mSearchName)){
                    Toast.makeText(context,"请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    mRecyclerView.setRefreshing(false);
                }else{
                    closeSoftKeyBoard(SearchBillActivity.this);
                    isEnd=false;
                    pageNum=1;
                    // No dialog here, because the swipe spinner already shows progress until
                    // dealWithData or httpError clears it.
                    initData(false);
                }

            }
        });

        mEt_search = (EditText) findViewById(R.id.et_search);
        mEt_search.setFocusable(true);
        mEt_search.setFocusableInTouchMode(true);
        mEt_search.requestFocus();
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key searches; returning true consumes every editor
                // action.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    mSearchName=mEt_search.getText().toString().trim();
                    if(TextUtils.isEmpty(mSearchName)){
                        Toast.makeText(context,"请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    }else{
                        closeSoftKeyBoard(SearchBillActivity.this);
                        isEnd=false;
                        pageNum=1;
                        // The button and the search key show a blocking loading dialog, which
                        // onExchange, dealWithData or httpError dismisses.
                        initData(true);
                    }
                }
                return true;
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchName=mEt_search.getText().toString().trim();
                if(TextUtils.isEmpty(mSearchName)){
                    Toast.makeText(context,"请输入搜索关键字", Toast.LENGTH_SHORT).show();
                }else{
                    closeSoftKeyBoard(SearchBillActivity.this);
                    isEnd=false;
                    pageNum=1;
                    initData(true);
                }
            }
        });

        // Runs before the user has typed anything, so this first request carries an empty
        // userName.
        initData(false);
    }

    /**
     * 获取数据
     *
     */
    final void initData(Boolean isshow) {
        if (isshow){
            dialogRemind("加载中，请稍候",false);
        }

        // Seven name/value pairs in a fixed order; getHttpStringNewHttp turns them into the
        // request body.
        String mHttpValues[][] = new String[7][2];
        mHttpValues[0][0] = "merId";
        mHttpValues[0][1] = ApiConfig.MER_ID;
        mHttpValues[1][0] = "cmpsId";
        mHttpValues[1][1] = UserSession.getInstance().getCmpsId();
        mHttpValues[2][0] = "searchType";
        mHttpValues[2][1]=getIntent().getStringExtra("type")+"";
        mHttpValues[3][0] = "userName";
        mHttpValues[3][1]=mSearchName+"";
        mHttpValues[4][0] = "pageNum";
        mHttpValues[4][1] = pageNum+"";
        mHttpValues[5][0] = "pageSize";
        mHttpValues[5][1] = "10";
        mHttpValues[6][0] = "chkValue";
        // The check value is the upper-case MD5 of merId, cmpsId, searchType, pageNum and
        // pageSize, followed by the key; userName is not part of it. For page 2, the text "2" sits
        // between searchType and "10".
        mHttpValues[6][1] = md5(mHttpValues[0][1] + mHttpValues[1][1] + mHttpValues[2][1]
                + mHttpValues[4][1] + mHttpValues[5][1]+ ApiConfig.MD5_KEY).toUpperCase();
        // 获取接口请求串
        String mHttpString = getHttpStringNewHttp(mHttpValues);

        // Request code 210 is what onExchange matches to route the reply to dealWithData.
        sendAsyncHttpRequestPayUrl("querySendMealUserName", ApiConfig.PAY_URL, mHttpString, "post", null,210, 20000);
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
    @Override
    protected void httpError() {
        // Stops the dialog and both list indicators so a failed load leaves no spinner running;
        // isEnd and pageNum are unchanged, so the same page is requested again next time.
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }

    private void dealWithData(HashMap<String, String> map) {
        dialogDismiss();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);
        // Only transStat "S" counts as success; any other reply shows respMsg in a dialog and
        // leaves the list as it was.
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
                //处理数据
                if(pageNum==1){
                    // Page 1 means a new search, so old rows are dropped before the new ones are
                    // added; later pages append.
                    fooddatalist.clear();
                }
                String jsonstring=map.get("orderUnReceiveCountList");
                List<FoodBillListManagerBean> list=new ArrayList<>();
                if(!TextUtils.isEmpty(jsonstring)){
                    Gson gson =new Gson();
                    try {
                        // The string is first parsed by JSONArray; if that or Gson fails, the
                        // exception is caught, list stays empty and the reply is handled as having
                        // no rows.
                        JSONArray personArray = new JSONArray(jsonstring);
                        jsonstring = personArray.toString();
                        list= gson.fromJson(jsonstring, new TypeToken<List<FoodBillListManagerBean>>(){}.getType());
                        if(list.size()>0){
                            fooddatalist.addAll(list);
                        }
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
                    // Page size is 10, so only a full page (more than 9 rows) suggests more data:
                    // 10 rows on page 1 move pageNum to 2, while 7 rows set isEnd and stop
                    // load-more.
                    if(list.size()>9){
                        isEnd=false;
                        pageNum++;
                    }else{
                        isEnd=true;
                    }

                }
                mMyAdapter.notifyDataSetChanged();
                closeSoftKeyBoard(SearchBillActivity.this);
        } else {
                String msg = map.get("respMsg");
                // ""+msg shows the text "null" when respMsg is missing.
                showDialogOK(context,""+msg,"提示",100,"确认");
        }
    }
}
