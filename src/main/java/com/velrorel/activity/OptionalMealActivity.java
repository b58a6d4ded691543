/*
 * Lets the user choose goods by pickup date and category, keeps a cart of the chosen goods, and
 * opens checkout once the order total reaches the server's minimum. onCreate wires the views and
 * requests the goods for the current pickup date. dealWithData then fills the shop details,
 * purchase limits, category list and goods list from the reply. Count changes go through
 * handlerCarNum into selectedList, after which update recomputes totals, limit flags and the
 * date-grouped cart rows in newselectedList. Much of this state sits in static fields that outlive
 * one instance; onDestroy, clearCart and onResume (when cleadata is set) empty them.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.CategoryAdapter;
import com.velrorel.adapter.GoodListAdapter;
import com.velrorel.adapter.GoodTopDataAdapter;
import com.velrorel.adapter.OptionalMealAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.BottomBean;
import com.velrorel.bean.CatograyBean;
import com.velrorel.bean.GoodInfoListEntity;
import com.velrorel.bean.GoodLimitInfo;
import com.velrorel.bean.GoodTopdataBean;
import com.velrorel.bean.LimiInfoBean;
import com.velrorel.bean.TopBean;
import com.velrorel.data.UserSession;
import com.velrorel.utils.ActivityCollector;
import com.velrorel.view.MyRecycleView;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可选套餐
 */

public class OptionalMealActivity extends BaseActivity implements View.OnClickListener {


    //下单提醒信息
    private String orderRemind;
    BottomSheetLayout bottomSheetLayout;

    private ListView lv_catogary, lv_good;

    CategoryAdapter catograyAdapter; //分类适配器
    /**
     * Static, and rebuilt in dealWithData for each category list shown. It is bound to goodsList,
     * so refilling goodsList in place needs only a notify call.
     */
    public static GoodListAdapter goodsAdapter;//商品适配器

    private TextView tv_totalcount;
    private LinearLayout ll_submit, ll_marque;
    private TextView tv_totle_money, tv_foodsafe, tv_times, tv_shopTel, tv_address;
    private TextView tv_next;
    TextView tv_date;
    private TextView tv_marqeetxt, tv_shopname;
    private LinearLayout mLl_nodata;

    private OptionalMealAdapter productAdapter;

    /**
     * Maps each category's goodTypeCode to its CatograyBean; dealWithData clears and refills it
     * whenever it shows a category list.
     */
    public static HashMap<String, CatograyBean> catograylimitMap;

    /**
     * Flattened cart rows built from selectedList. For each distinct pickup date there is a
     * TopBean header, then that date's goods, then a BottomBean footer; the cart sheet's adapter
     * is given this list.
     */
    public static ArrayList<Object> newselectedList = new ArrayList<>();
    /**
     * Good ids of every good in every category of the current list, refilled at the end of
     * dealWithData.
     */
    public static ArrayList<String> goodslistorgIds = new ArrayList<>();
    //已选商品, 以商品id为键
    public static SparseArray<GoodInfoListEntity> selectedList;

    /**
     * First selectable pickup date as yyyy-MM-dd, taken from recentReceiveDate and passed to the
     * date picker as minedate.
     */
    private String mineday = "";
    /**
     * Current pickup date as yyyy-MM-dd. initdata strips the dashes before sending it, and update
     * compares its month and day with each cart item's date.
     */
    String currentday = "";
    private String currentreceiveDate = "";
    /**
     * Accumulator used only inside update, which adds to it and sets it back to zero before
     * returning.
     */
    private Double totleMoney = 0.00;

    //分类接口缓存数据
    public static HashMap<String, LimiInfoBean> cachelimitinfo=new HashMap<>();
    /**
     * Parsed category lists keyed by the date label text shown in tv_date, so returning to a date
     * reuses the first list parsed for it.
     */
    public HashMap<String, List<CatograyBean>> cachedatas = new HashMap<>();
    public ArrayList<GoodTopdataBean> topdatalist = new ArrayList<>();
    private Boolean isrefreshdate = true;
    /**
     * Minimum order total taken from priceLimit. It stays 0.0 when the reply has none, so any
     * non-empty cart enables submit.
     */
    Double mPriceLimit = 0.0;

    /**
     * Categories of the current pickup date. goodsList holds the goods of the selected category
     * and is refilled in place when the category changes.
     */
    public static List<CatograyBean> list = new ArrayList<>();
    public static List<GoodInfoListEntity> goodsList = new ArrayList<>();

    //是否已达当日购买上限
    public static Boolean dayLimitCount;
    //分类限购数量 0:不限购
    public static String catograyLimitCount = "0";

    //当前分类名称
    public static String catograyLimitType = "";

    public static String mGoodslimitinfojson = "";
    /**
     * True when the selected category's count has reached its limit; set by changelimitcountstate.
     */
    public Boolean isLimitCount = false;
    private String mealType = "";
    /**
     * When set, the next onResume reloads from the server, empties the caches and cart, and clears
     * the flag.
     */
    public static boolean cleadata = false; //标志位 是否清空数据
    /**
     * Index into list of the selected category, read by changelimitcountstate.
     */
    int catograyselectNum = 0;
    /**
     * True when the goods chosen for the current pickup day reach mTotalGoodLimit; a limit of "0"
     * means there is no such limit.
     */
    public static Boolean isTotalgoodLimit = false;
    public static String mTotalGoodLimit = "0";

    private String foodSafe = "";
    /**
     * Read by the goods click handler, so dealWithData must have set it before a good is tapped.
     */
    GoodLimitInfo mGoodLimitInfo;

    //已购买次数
    public static String hasBuyNum;

    RecyclerView mTopRecyclerView;
    GoodTopDataAdapter topDateAdapter;
    /**
     * plusDay reuses this Calendar and the formatter below across calls instead of creating new
     * ones.
     */
    private Calendar fromCal = Calendar.getInstance();
    private DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Builds today's date with the fixed time 23:59:59 in 24-hour form and returns it as epoch
     * milliseconds; if parsing fails it falls back to the current moment.
     */
    public static long dayTimeTwentythree() {
        long todayTwentythree=0;
        Date dNow = new Date();
        String yearMonthDay = new SimpleDateFormat("yyyy-MM-dd").format(dNow);
        yearMonthDay = yearMonthDay + " 23:59:59";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(yearMonthDay);
            todayTwentythree = date.getTime();
        } catch (Exception e) {
            todayTwentythree = dNow.getTime();
        }
        return todayTwentythree;
    }

    /**
     * Wires the category and goods list clicks; it must run after initView has found both lists.
     */
    private void addListener() {
        //分类擦点击
        lv_catogary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching category refills the shared goods list in place, so goodsAdapter,
                // which holds goodsList, needs only a notify call.
                goodsList.clear();
                // Example: tapping position 2 shows the goods of list.get(2) and makes its
                // typeGoodLimit and goodTypeName the active category limit.
                goodsList.addAll(list.get(position).getGoodInfoList());
                catograyselectNum = position;
                catograyLimitCount = list.get(position).getTypeGoodLimit();
                catograyLimitType = list.get(position).getGoodTypeName();
                /*
                    改变 业务限购类型true-false
                 */
                changelimitcountstate();
                catograyAdapter.setSelectedPosition(position);
                catograyAdapter.notifyDataSetChanged();
                goodsAdapter.notifyDataSetChanged();
            }
        });
        //点击item跳到商品详情页
        lv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OptionalMealActivity.this, FoodsProductDetailActivity.class);
                // Remembered so the static handlerCarNum can fall back to this good when it is
                // called with a null info.
                goodposition = position;
                // The detail screen gets iscanclick false once the daily order limit is reached.
                // Example: orderLimit "2" with buyNum "2" gives 2 <= 2, so false. An empty or "0"
                // orderLimit means no limit, and iscanclick is true.
                if (!TextUtils.isEmpty(mGoodLimitInfo.getOrderLimit()) && !mGoodLimitInfo.getOrderLimit().equals("0") && (Double.valueOf(mGoodLimitInfo.getOrderLimit()) <= Double.valueOf(hasBuyNum))) {
                    intent.putExtra("iscanclick", false);

                } else {
                    intent.putExtra("iscanclick", true);

                }
                intent.putExtra("goodBean", goodsList.get(position));
                intent.putExtra("receiveDate", currentday);
                intent.putExtra("cmpsId", "" + getIntent().getStringExtra("cmpsId"));
                intent.putExtra("priceLimit", mPriceLimit);
                intent.putExtra("product_id", Integer.valueOf(goodsList.get(position).getOrgGoodId()));
                // Request code 10010 makes onActivityResult call update(true) when the detail
                // screen returns, so counts changed there show here.
                startActivityForResult(intent, 10010);
            }
        });
    }

    //日期比较

    public static int compare_date(String DATE1, String DATE2) {

        // Returns 1, -1 or 0 by comparing the two yyyy-MM-dd dates at midnight. A parse failure
        // also returns 0, so it cannot be told apart from equal dates.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {

                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }
    //购物车的layout
    private View bottomSheet;

    /**
     * Inflates a new cart sheet on each call. Its clear button empties the cart through clearCart.
     * Its submit button calls c() on bottomSheetLayout when d() holds. Its list shows
     * newselectedList through a new OptionalMealAdapter, which also receives goodsAdapter. Because
     * productAdapter is replaced here, update notifies the adapter of the sheet built last.
     */
    private View createBottomSheetView() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout,
                (ViewGroup) getWindow().getDecorView(), false);
        MyRecycleView recyclerView = (MyRecycleView) view.findViewById(R.id.recyclerView);
        TextView shopping_cart_clearcart = (TextView) view.findViewById(R.id.shopping_cart_clearcart);
        shopping_cart_clearcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCart();
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetLayout.d()) {
                    bottomSheetLayout.c();
                }
            }
        });
        productAdapter = new OptionalMealAdapter(this, goodsAdapter, newselectedList);
        recyclerView.setAdapter(productAdapter);//设置适配器
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.recycleview_divider));
        return view;
    }

    /**
     * Finds the views and reads the mealType, recentReceiveDate and topdatalist extras; it must
     * run before initdata and addListener.
     */
    private void initView() {
        mealType = getIntent().getStringExtra("mealType");
        // The first request sends this date. If the extra is missing, currentday is null and
        // receiveDate is sent empty.
        currentday = getIntent().getStringExtra("recentReceiveDate");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        selectedList = new SparseArray<GoodInfoListEntity>();
        tv_totalcount = (TextView) findViewById(R.id.tv_totalcount);
        tv_next = (TextView) findViewById(R.id.tv_next);
        ll_marque = (LinearLayout) findViewById(R.id.ll_marque);
        tv_marqeetxt = (TextView) findViewById(R.id.tv_marqeetxt);
        tv_totle_money = (TextView) findViewById(R.id.tv_totle_money);
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        tv_date = (TextView) findViewById(R.id.tv_date);
        mLl_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        // setOnClickListener above makes ll_submit clickable, so this call must come after it.
        // update re-enables the bar only when the total reaches mPriceLimit.
        ll_submit.setClickable(false);
        tv_date.setClickable(false);
        catograylimitMap = new HashMap();
        ArrayList<GoodTopdataBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("topdatalist");
        // addAll fails if the topdatalist extra is absent, so callers must pass it.
        topdatalist.addAll(parcelableArrayListExtra);
        mTopRecyclerView = (RecyclerView) findViewById(R.id.tab_rv);
        topDateAdapter = new GoodTopDataAdapter(this, topdatalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String pos) {
                // The position comes from the clicked view, not the pos argument. receiveDate is
                // eight digits, yyyyMMdd, and becomes yyyy-MM-dd through substrings 0-4, 4-6 and
                // 6-end; the label shows the same parts joined with slashes.
                int postion = mTopRecyclerView.getChildAdapterPosition(view);
                String receiveDate = topdatalist.get(postion).getReceiveDate();
                currentday = receiveDate.substring(0, 4) + "-" + receiveDate.substring(4, 6) + "-" + receiveDate.substring(6);
                String[] split = currentday.split("-");
                tv_date.setText("领餐日期 " + split[0] + "/" + split[1] + "/" + split[2]);
                // The label is set before the reload because dealWithData looks up cached
                // categories by the label text.
                initdata();
                topDateAdapter.setSelectedPosition(postion);
                topDateAdapter.notifyDataSetChanged();


            }
        });
        mTopRecyclerView.setAdapter(topDateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false){};
        mTopRecyclerView.setLayoutManager(linearLayoutManager);
        mTopRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.recycleview_divider));
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_foodsafe = (TextView) findViewById(R.id.tv_foodsafe);
        tv_times = (TextView) findViewById(R.id.tv_times);
        tv_shopTel = (TextView) findViewById(R.id.tv_shopTel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_foodsafe.setOnClickListener(this);
        tv_shopTel.setOnClickListener(this);
        lv_catogary = (ListView) findViewById(R.id.lv_catogary);
        lv_good = (ListView) findViewById(R.id.lv_good);
    }

    /**
     * Shows a loading dialog and posts queryGoodInfoList for the current pickup date; dealWithData
     * handles a successful reply.
     */
    final void initdata() {
        // Role type "2" and every other role build the same six-pair request.
        if (UserSession.getInstance().getLoginRoleType().equals("2")) {
            dialogRemind("加载中，请稍候", false);
            String[][] values = new String[6][2];
            values[0][0] = "merId";
            values[0][1] = ApiConfig.MER_ID;
            values[1][0] = "userId";
            values[1][1] = UserSession.getInstance().getUserId();
            values[2][0] = "cmpsId";
            values[2][1] = getIntent().getStringExtra("cmpsId") + "";
            values[3][0] = "receiveDate";
            if (!TextUtils.isEmpty(currentday)) {
                values[3][1] = currentday.replace("-", "").toString();
            } else {
                values[3][1] = "";

            }
            values[4][0] = "loginRoleType";
            values[4][1] = "" + UserSession.getInstance().getLoginRoleType();
            values[5][0] = "chkValue";
            // chkValue is the upper-case md5 of merId, userId, cmpsId, receiveDate and
            // loginRoleType, concatenated in that order and followed by ApiConfig.SIGN_KEY. Any
            // change to a sent value must also change this string.
            values[5][1] = md5(values[0][1] + values[1][1] + values[2][1] + values[3][1] + values[4][1] + ApiConfig.SIGN_KEY).toUpperCase();
            String exchangeString = getHttpStringNewHttp(values);
            // onExchange passes only type 200, the value given here, on to dealWithData.
            sendAsyncHttpRequestPayUrl("queryGoodInfoList", ApiConfig.SERVER_URL, exchangeString, "post", null, 200, 20000);
        } else {
            dialogRemind("加载中，请稍候", false);
            String[][] values = new String[6][2];
            values[0][0] = "merId";
            values[0][1] = ApiConfig.MER_ID;
            values[1][0] = "userId";
            values[1][1] = UserSession.getInstance().getUserId();
            values[2][0] = "cmpsId";
            values[2][1] = getIntent().getStringExtra("cmpsId") + "";
            values[3][0] = "receiveDate";
            if (!TextUtils.isEmpty(currentday)) {
                values[3][1] = currentday.replace("-", "").toString();
            } else {
                values[3][1] = "";

            }
            values[4][0] = "loginRoleType";
            values[4][1] = "" + UserSession.getInstance().getLoginRoleType();
            values[5][0] = "chkValue";
            values[5][1] = md5(values[0][1] + values[1][1] + values[2][1] + values[3][1] + values[4][1] + ApiConfig.SIGN_KEY).toUpperCase();
            String exchangeString = getHttpStringNewHttp(values);


            sendAsyncHttpRequestPayUrl("queryGoodInfoList", ApiConfig.SERVER_URL, exchangeString, "post", null, 200, 20000);
        }
    }

    //商品数量变化的时候改变list中的数量
    public static void handlerCarNum(int goodsState, GoodInfoListEntity info) {
        // A null info means the good last opened from the goods list, found through goodposition.
        // State 0 removes one and state 1 adds one. Any other value changes no count but still
        // rebuilds the category counts and cart rows.
        if (info == null) {
            info = goodsList.get(goodposition);
        }
        if (goodsState == 0) {//移除
            GoodInfoListEntity myListEntity = selectedList.get(Integer.valueOf(info.getOrgGoodId()).intValue());
            //满足删除条件
            if (myListEntity != null) {

                //直接删除了
                if (myListEntity.getNum() < 2) {
                    info.setNum(0);
                    selectedList.remove(Integer.valueOf(info.getOrgGoodId()));
                } else {
                    info.setNum(info.getNum() - 1);
                }
            }
        } else if (goodsState == 1) {

            GoodInfoListEntity myListEntity = selectedList.get(Integer.valueOf(info.getOrgGoodId()).intValue());
            if (myListEntity == null) {
                info.setNum(1);
                // The first add stores info itself under its good id, so later count changes on
                // that object also show in selectedList.
                selectedList.append(Integer.valueOf(info.getOrgGoodId()), info);

            } else {
                info.setNum(info.getNum() + 1);
            }
        }
        //改变 所有数据中的list的数量
        for (int j = 0; j < list.size(); j++) {
            int k = 0;
            for (int i = 0; i < list.get(j).getGoodInfoList().size(); i++) {
                k += list.get(j).getGoodInfoList().get(i).getNum();
            }
            list.get(j).setCount(k);
        }


        HashMap goodinfohasmap = new HashMap();
        ArrayList goodinfoHashMaplist = new ArrayList();
        // Groups the selected goods by strReceiveDate and keeps the order in which each date is
        // first met, walking SparseArray values in ascending good id order. Example: A and B for
        // date X and C for date Y become TopBean(X), A, B, BottomBean, TopBean(Y), C, BottomBean.
        if (selectedList.size() > 0) {

            for (int i = 0; i < selectedList.size(); i++) {
                String tempkey = selectedList.valueAt(i).getStrReceiveDate();
                if (goodinfohasmap.containsKey(tempkey)) {
                    List list = (List) goodinfohasmap.get(tempkey);
                    list.add(selectedList.valueAt(i));
                    goodinfohasmap.put(tempkey, list);
                } else {
                    List templist = new ArrayList();
                    templist.add(selectedList.valueAt(i));
                    goodinfohasmap.put(tempkey, templist);
                    goodinfoHashMaplist.add(tempkey);
                }
            }
            newselectedList.clear();
            for (int j = 0; j < goodinfohasmap.size(); j++) {
                TopBean topBean = new TopBean();
                topBean.setReceiveDate(((GoodInfoListEntity) ((List) goodinfohasmap.get(goodinfoHashMaplist.get(j))).get(0)
                ).getStrReceiveDate());
                newselectedList.add(topBean);
                List list = (List) goodinfohasmap.get(goodinfoHashMaplist.get(j));
                for (int m = 0; m < list.size(); m++) {
                    newselectedList.add(list.get(m));
                }
                newselectedList.add(new BottomBean());
            }
        }

    }

    public static int getSelectedItemCountById(int id) {
        GoodInfoListEntity myListEntity = selectedList.get(id);
        // Returns 0 when the id is not in the cart.
        return myListEntity == null ? 0 : myListEntity.getNum();

    }

    final void showBottomSheet() {
        // A new sheet view is built on every call. If d() holds, c() is called and the reminder
        // bar returns when there is reminder text. Otherwise the sheet goes to a() only for a
        // non-empty cart, and the reminder bar is hidden.
        bottomSheet = createBottomSheetView();
        if (bottomSheetLayout.d()) {
            bottomSheetLayout.c();
            if (!TextUtils.isEmpty(orderRemind)) {
                ll_marque.setVisibility(View.VISIBLE);
            }
        } else if (selectedList.size() != 0) {
            bottomSheetLayout.a(bottomSheet);
            ll_marque.setVisibility(View.GONE);


        }

    }

    /**
     * Recomputes everything derived from selectedList: the item count badge, the total price, the
     * submit bar state, the per-day limit flag and the grouped cart rows. It then notifies the
     * cart, goods and category adapters.
     */
    private void update(boolean isrefreshgood) {
        //已购买信息请求成功后
        //分类下 分类限购状态:true   false
        //总限购状态 true  :false

        int sum = 0;

        int thisdaycount = 0;
        int mealsize = selectedList.size();


        // The current-day count matches on month and day only. strReceiveDate is split at spaces
        // and then at "/", so it must begin year/month/day, while currentday is year-month-day.
        for (int i = 0; i < mealsize; i++) {
            GoodInfoListEntity temp = selectedList.valueAt(i);
            sum += temp.getNum();
            String goodMessageDate = temp.getStrReceiveDate();
            String[] splitdate = goodMessageDate.split(" ");
            String[] splitdatetemp = splitdate[0].split("/");
            String[] mineday_temp = currentday.split("-");

            if (mineday_temp[2].equals(splitdatetemp[2]) && mineday_temp[1].equals(splitdatetemp[1])) {
                thisdaycount += temp.getNum();
            }


            // getGoodPrice is parsed through its string form, so it must hold a plain number.
            totleMoney += temp.getNum() * Double.parseDouble("" + temp.getGoodPrice());
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (totleMoney == 0.00) {
            tv_totle_money.setText("未选购商品");
        } else {
            tv_totle_money.setText("￥" + decimalFormat.format(totleMoney));
        }

        // Example: two of a 3.50 good and one 10.00 good total 17.00. With mPriceLimit 20 the bar
        // stays disabled and reads "￥20.00 起购"; at 20 or more it turns into 去结算.
        if (totleMoney >= mPriceLimit && mealsize > 0) {
            ll_submit.setClickable(true);
            ll_submit.setBackgroundResource(R.drawable.btn_bg);
            tv_next.setText("去结算");

        } else {
            ll_submit.setClickable(false);
            ll_submit.setBackgroundResource(R.drawable.finish_bg);
            tv_next.setText("￥" + decimalFormat.format(mPriceLimit) + " 起购");
        }
        // Reset here so the next call starts from zero; without this, totals would build up across
        // calls.
        totleMoney = 0.00;

        if (sum < 1) {
            tv_totalcount.setVisibility(View.INVISIBLE);
        } else {
            tv_totalcount.setVisibility(View.VISIBLE);
        }
        tv_totalcount.setText(String.valueOf(sum));

        /**
         * 单餐最大限购
         */

        if (!mTotalGoodLimit.equals("0") && (thisdaycount >= Integer.valueOf(mTotalGoodLimit))) {
            // Example: mTotalGoodLimit "3" with three items for the current day sets this true; a
            // limit of "0" always leaves it false.
            isTotalgoodLimit = true;

        } else {
            isTotalgoodLimit = false;
        }


        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
        //通知商品列表刷新数量
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        if (catograyAdapter != null) {
            catograyAdapter.notifyDataSetChanged();

        }
        //购物车消失
        if (bottomSheetLayout.d() && selectedList.size() < 1) {
            bottomSheetLayout.c();

        }
        //整理购物车数据
        HashMap goodinfohasmap = new HashMap();
        ArrayList goodinfoHashMaplist = new ArrayList();
        if (selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                String tempkey = selectedList.valueAt(i).getStrReceiveDate();
                if (goodinfohasmap.containsKey(tempkey)) {
                    List list = (List) goodinfohasmap.get(tempkey);
                    list.add(selectedList.valueAt(i));
                    goodinfohasmap.put(tempkey, list);
                } else {
                    List templist = new ArrayList();
                    templist.add(selectedList.valueAt(i));
                    goodinfohasmap.put(tempkey, templist);
                    goodinfoHashMaplist.add(tempkey);
                }
            }
            newselectedList.clear();
            for (int j = 0; j < goodinfohasmap.size(); j++) {
                TopBean topBean = new TopBean();
                topBean.setReceiveDate(((GoodInfoListEntity) ((List) goodinfohasmap.get(goodinfoHashMaplist.get(j))).get(0)
                ).getStrReceiveDate());
                newselectedList.add(topBean);
                List list = (List) goodinfohasmap.get(goodinfoHashMaplist.get(j));
                for (int m = 0; m < list.size(); m++) {
                    newselectedList.add(list.get(m));
                }
                newselectedList.add(new BottomBean());
            }

            // The sheet and productAdapter are created here if the cart was never opened, so the
            // notify call below has an adapter.
            if (newselectedList.size() > 0 && bottomSheet == null) {
                bottomSheet = createBottomSheetView();
            }
            productAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Example: a limit of "2" with a category count of 2 sets isLimitCount true, and a count of 1
     * sets it false. A limit of "0" always gives false, and any other non-numeric limit makes
     * Integer.valueOf throw.
     */
    public void changelimitcountstate() {
        int selectedCount = list.get(catograyselectNum).getCount();
        if (catograyLimitCount.equals("0")) {
            isLimitCount = false;
        } else {

            if (Integer.valueOf(catograyLimitCount) <= selectedCount) {
                isLimitCount = true;
            } else {
                isLimitCount = false;
            }
        }
    }

    //清空购物车并重新加载
    public void clearCart() {
        // Empties the cart and both caches, then reloads, so the next reply is parsed fresh
        // instead of being served from cachedatas.
        selectedList.clear();
        cachedatas.clear();
        cachelimitinfo.clear();
        newselectedList.clear();
        goodslistorgIds.clear();
        initdata();
    }

    /*
        商品数量增减时更新已选商品并刷新界面
     */
    public void handlerCarNum(int goodsState, GoodInfoListEntity info, boolean isshowtoast) {

        // Uses the same count rules as the static overload, but info must not be null here. update
        // then refreshes the totals, limit flags, cart rows and adapters.
        if (goodsState == 0) {//移除
            GoodInfoListEntity myListEntity = selectedList.get(Integer.valueOf(info.getOrgGoodId()).intValue());
            //满足删除条件
            if (myListEntity != null) {

                //直接删除了
                if (myListEntity.getNum() < 2) {
                    info.setNum(0);
                    selectedList.remove(Integer.valueOf(info.getOrgGoodId()));
                } else {
                    info.setNum(info.getNum() - 1);
                }
            }


        } else if (goodsState == 1) {
            GoodInfoListEntity myListEntity = selectedList.get(Integer.valueOf(info.getOrgGoodId()));
            if (myListEntity == null) {
                info.setNum(1);
                selectedList.append(Integer.valueOf(info.getOrgGoodId()), info);
            } else {
                info.setNum(info.getNum() + 1);
            }
        }
        update(isshowtoast);

    }

    @Override
    protected void httpError() {
        super.httpError();
        // Closes the loading dialog that initdata opened when the request fails.
        dialogDismiss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the date picker's request code. checkdata must be yyyy-MM-dd, because the label
        // is built from its three dash-separated parts before the reload.
        if (requestCode == 10086) {
            if (data != null) {
                isrefreshdate = false;
                Bundle extras = data.getExtras();
                String checkdata = extras.getString("checkdata");
                currentday = checkdata;
                String[] split = currentday.split("-");
                tv_date.setText("领餐日期 " + split[0] + "/" + split[1] + "/" + split[2]);
                initdata();

            }


        } else if (requestCode == 10010) {
            // The detail screen may have changed counts, so totals, flags and lists are refreshed.
            update(true);

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shopTel:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the shop number filled in and does not place
                // the call itself.
                intent.setData(Uri.parse("tel:" + tv_shopTel.getText().toString().trim()));
                startActivity(intent);

                break;
            case R.id.tv_date://日期选择
                //跳转到日期选择界面
                Intent dateIntent = new Intent(this, DatePickerActivity.class);
                // mineday stays empty until a reply supplies recentReceiveDate.
                dateIntent.putExtra("minedate", "" + mineday);
                startActivityForResult(dateIntent, 10086);
                break;
            case R.id.ll_submit:
                // dayLimitCount is set only by dealWithData, so this branch relies on a successful
                // reply having arrived first.
                if (dayLimitCount) {
                    showToast(this, "您已购买" + hasBuyNum + "次已达当日购买上限", Toast.LENGTH_SHORT);
                } else {
                    Intent submitIntent = new Intent(this, SubmitFoodListActivity.class);
                    // Cart goods are sent as a parcelable list in ascending good id order,
                    // together with the current pickup date.
                    ArrayList list = new ArrayList();

                    for (int i = 0; i < selectedList.size(); i++) {
                        list.add(selectedList.valueAt(i));
                    }

                    submitIntent.putExtra("cmpsId", getIntent().getStringExtra("cmpsId") + "");
                    submitIntent.putExtra("receiveDate", currentday);
                    submitIntent.putParcelableArrayListExtra("selectlist", list);
                    startActivity(submitIntent);
                }
                break;

            case R.id.tv_foodsafe:
                String foodUrl = foodSafe + "";

                // Links ending in ExternalJump=true open in an outside browser; all others open in
                // WebviewActivity through the url extra.
                if (foodUrl.endsWith("ExternalJump=true")) {
                    Uri uri = Uri.parse(foodUrl);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(browserIntent);

                } else {
                    Intent foodintent = new Intent();
                    foodintent.putExtra("url", foodUrl);
                    foodintent.setClass(this, WebviewActivity.class);
                    startActivity(foodintent);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_meal);
        ActivityCollector.getInstance().addActivity(OptionalMealActivity.this);
        // initView must run first, because it finds the views and reads the date extras that
        // initdata and addListener use.
        initView();
        initdata();
        addListener();

    }

    @Override
    protected void onDestroy() {
        // The static cart and caches outlive this activity, so they are emptied here and a later
        // instance starts with no selection.
        cachedatas.clear();
        cachelimitinfo.clear();
        selectedList.clear();
        newselectedList.clear();
        goodslistorgIds.clear();

        super.onDestroy();
    }

    /**
     * 联网数据
     */
    @Override
    public void onExchange(HashMap<String, String> hashMap, int type) {
        dialogDismiss();

        // Only type 200, the tag used by initdata, is handled; other types just close the dialog.
        if (type == 200) {
            dealWithData(hashMap);
        }


    }


    private void dealWithData(HashMap<String, String> hashMap) {
        dialogDismiss();

        // Only transStat "S" counts as success; any other reply shows respMsg in a dialog.
        if (hashMap.containsKey("transStat") && "S".equals(hashMap.get("transStat"))) {

            Gson gson = new Gson();
            try {
                JSONObject shopMsg = new JSONObject(hashMap.get("cmpsInfo"));

                tv_shopname.setText(shopMsg.optString("cmpsName", ""));
                tv_address.setText("地址:"+shopMsg.optString("address",""));
                tv_times.setText("营业时间:"+shopMsg.optString("busTime",""));
                tv_shopTel.setText(shopMsg.optString("shopMp", ""));
                foodSafe = shopMsg.optString("foodSafe","");
                // optString without a default gives an empty string when orderRemind is absent,
                // which hides the reminder bar.
                orderRemind = shopMsg.optString("orderRemind");
                if (!TextUtils.isEmpty(orderRemind)) {

                    tv_marqeetxt.setText(orderRemind);
                    ll_marque.setVisibility(View.VISIBLE);
                } else {
                    ll_marque.setVisibility(View.GONE);
                }

                mGoodLimitInfo = gson.fromJson(hashMap.toString(), GoodLimitInfo.class);

                String customGoodInfoList = hashMap.get("customGoodInfoList");

                hasBuyNum = hashMap.get("buyNum");
                mTotalGoodLimit = mGoodLimitInfo.getGoodLimit();
                // Uses the same order-limit rule as the goods click handler: the limit is reached
                // when orderLimit is non-empty, not "0", and no greater than buyNum.
                if (!TextUtils.isEmpty(mGoodLimitInfo.getOrderLimit()) && !mGoodLimitInfo.getOrderLimit().equals("0") && (Double.valueOf(mGoodLimitInfo.getOrderLimit()) <= Double.valueOf(hasBuyNum))) {

                    dayLimitCount = true;
                } else {
                    dayLimitCount = false;

                }
                if (!TextUtils.isEmpty(hashMap.get("priceLimit"))) {
                    // Without priceLimit in the reply, the previous minimum is kept.
                    mPriceLimit = Double.valueOf("" + hashMap.get("priceLimit"));
                }

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                tv_next.setText("￥" + decimalFormat.format(mPriceLimit) + " 起购");

                String recentReceiveDate = hashMap.get("recentReceiveDate"); //可选日期第一个
                String receiveDate = hashMap.get("receiveDate");

                //当前领餐日期
                if (!TextUtils.isEmpty(receiveDate) && receiveDate.length() > 7) {
                    // The length check guards the substrings. A yyyyMMdd value becomes yyyy-MM-dd,
                    // and the date label becomes tappable.
                    currentday = receiveDate.substring(0, 4) + "-" + receiveDate.substring(4, 6) + "-" + receiveDate.substring(6);
                    String[] split = currentday.split("-");
                    tv_date.setText("领餐日期 " + split[0] + "/" + split[1] + "/" + split[2]);
                    tv_date.setClickable(true);

                }
                // Limit info is stored once for each raw receiveDate; a later reply for the same
                // date does not replace it.
                if (!cachelimitinfo.containsKey(receiveDate)){
                    LimiInfoBean limiInfoBean = new LimiInfoBean();
                    limiInfoBean.setBuyLimitInfo(mGoodLimitInfo);
                    limiInfoBean.setReceiveDate(receiveDate);
                    cachelimitinfo.put(receiveDate,limiInfoBean);
                }

                if (!TextUtils.isEmpty(recentReceiveDate) && recentReceiveDate.length() > 7) {
                    mineday = recentReceiveDate.substring(0, 4) + "-" + recentReceiveDate.substring(4, 6) + "-" + recentReceiveDate.substring(6);
                }
                // With no category data the method stops here, leaving the lists, adapters and
                // goodslistorgIds as they were.
                if (TextUtils.isEmpty(customGoodInfoList))
                    return;

                JSONArray customGoodInfoListarray = new JSONArray(customGoodInfoList);

                List<CatograyBean> parsedList = gson.fromJson(customGoodInfoListarray.toString(),
                        new TypeToken<List<CatograyBean>>() {
                        }.getType());

                // The cache key is the date label text. For a date seen before, the categories
                // first parsed for it, with their counts, are shown instead of the new reply.
                List<CatograyBean> dataList = cachedatas.get(tv_date.getText().toString().trim());

                if (dataList != null && dataList.size() > 0) {
                    list.clear();
                    list.addAll(dataList);
                    goodsList.clear();
                    catograylimitMap.clear();

                    if (list.size() > 0) {

                        goodsList.addAll(list.get(0).getGoodInfoList());
                        //分类限购初始
                        catograyLimitCount = list.get(0).getTypeGoodLimit();
                        catograyLimitType = list.get(0).getGoodTypeName();
                        catograyselectNum = 0;
                        /*
                            改变 业务限购类型true-false
                         */
                        changelimitcountstate();
                    }

                    // New adapters are created for every reply shown, and goodsAdapter also
                    // receives catograyAdapter.
                    catograyAdapter = new CategoryAdapter(this, list);
                    lv_catogary.setAdapter(catograyAdapter);
                    catograyAdapter.notifyDataSetChanged();
                    goodsAdapter = new GoodListAdapter(this, goodsList, catograyAdapter);
                    lv_good.setAdapter(goodsAdapter);
                    goodsAdapter.notifyDataSetChanged();

                    for (int i = 0; i < list.size(); i++) {

                        catograylimitMap.put(list.get(i).getGoodTypeCode(), list.get(i));

                    }
                    // update runs after the lists are bound, so counts and totals match the new
                    // data.
                    update(true);
                    mLl_nodata.setVisibility(View.GONE);

                } else {

                    if (parsedList.size() > 0) {
                        // Only non-empty replies are cached, so a date with no goods is requested
                        // again next time.
                        cachedatas.put(tv_date.getText().toString().trim(), parsedList);
                        list.clear();
                        list.addAll(parsedList);
                        goodsList.clear();
                        catograylimitMap.clear();

                        if (list.size() > 0) {

                            goodsList.addAll(list.get(0).getGoodInfoList());
                            //分类限购初始
                            catograyLimitCount = list.get(0).getTypeGoodLimit();
                            catograyLimitType = list.get(0).getGoodTypeName();
                            catograyselectNum = 0;
                            /*
                                改变 业务限购类型true-false
                             */
                            changelimitcountstate();
                        }

                        catograyAdapter = new CategoryAdapter(this, list);
                        lv_catogary.setAdapter(catograyAdapter);
                        catograyAdapter.notifyDataSetChanged();
                        goodsAdapter = new GoodListAdapter(this, goodsList, catograyAdapter);
                        lv_good.setAdapter(goodsAdapter);
                        goodsAdapter.notifyDataSetChanged();

                        for (int i = 0; i < list.size(); i++) {

                            catograylimitMap.put(list.get(i).getGoodTypeCode(), list.get(i));

                        }
                        update(true);
                        mLl_nodata.setVisibility(View.GONE);


                    } else {
                        //分类数据数据重置
                        update(true);
                        // update has already run before the lists are emptied; the no-data view is
                        // then shown.
                        list.clear();
                        goodsList.clear();
                        if (goodsAdapter != null && catograyAdapter != null) {

                            goodsAdapter.notifyDataSetChanged();
                            catograyAdapter.notifyDataSetChanged();
                        }
                        mLl_nodata.setVisibility(View.VISIBLE);

                    }

                }

                // goodslistorgIds is cleared once, then holds the good ids of every category.
                if (null != list && list.size() > 0) {
                    goodslistorgIds.clear();
                    for (int i = 0; i < list.size(); i++) {
                        for (GoodInfoListEntity entity : list.get(i).getGoodInfoList()) {
                            goodslistorgIds.add(entity.getOrgGoodId());
                        }


                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            // The 100 tags this dialog; the message is respMsg, or "null" when the reply has none.
            showDialogOK(this, hashMap.get("respMsg") + "", "提示", 100, "确认");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from the server, empties the caches and cart, and clears the flag so this
        // happens once for each time it is set.
        if (cleadata) {
            //联网刷新
            initdata();
            cachedatas.clear();
            cachelimitinfo.clear();
            selectedList.clear();
            newselectedList.clear();
            goodslistorgIds.clear();
            cleadata = false;

        }
    }

    public String plusDay(int num, String newDate) {

        // Shifts a yyyy-MM-dd date by num days, and a negative num moves back. Calendar.add
        // carries over month and year ends. Returns an empty string if the date does not parse.
        try {
            Date currdate = dateFormat.parse(newDate);
            fromCal.setTime(currdate);
            fromCal.add(Calendar.DATE, num);
            currdate = fromCal.getTime();
            newDate = dateFormat.format(currdate);
            return newDate;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //商品点击位置
    static int goodposition;


}
