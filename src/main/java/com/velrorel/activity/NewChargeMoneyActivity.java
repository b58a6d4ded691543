/*
 * Runs a membership purchase screen. On creation it requests the membership types and pay ways
 * from PAY_URL. The replies fill two lists that the grid and RecyclerView adapters share. Tapping
 * tv_ok submits an order for the chosen vipTypeId with payTypeId "2" or "4". Results come back to
 * onExchange keyed by the request id given to sendAsyncHttpRequestPayUrl. A "2" reply stores
 * orderTranSeq and hands a signed request to api, and each later onResume queries that order until
 * it reports SUCCESS. A "4" reply fills a Model that PaymentTask pays, and the result comes back
 * through onActivityResult.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bestpay.app.PaymentTask;
import com.f.b.a.f.c;
import com.f.b.a.f.g;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.PaywayListAdapter;
import com.velrorel.adapter.RechargeAmountAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.Model;
import com.velrorel.bean.PaywayListBean;
import com.velrorel.bean.RechargeAmountBean;
import com.velrorel.data.UserSession;
import com.velrorel.utils.pay.PayInfoUtils;
import com.velrorel.view.MyGridView;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 标准充值
 */
public class NewChargeMoneyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Overwritten by orderAmt from the payTypeId "4" reply before it is copied into the Model as
     * both ORDERAMOUNT and PRODUCTAMOUNT.
     */
    private String mEtAmt = "0.01";
    private String mEtAccount = "";
    /**
     * Used twice in initModel, as PRODUCTID and as BUSITYPE.
     */
    private String mEtBusiness = "04";
    /**
     * payTypeId of the selected pay way; onClick submits only for "2" or "4", so any other value
     * makes tv_ok do nothing.
     */
    String mPayTypeId = "";
    /**
     * True until the first pay-way list is handled; that first pass picks a default by the balance
     * rule, and later passes reuse selectposition.
     */
    private boolean isfirst = true;
    /**
     * Index into cardInfolist of the chosen pay way; the membership list handler also resets it to
     * 0 before the pay-way selection runs.
     */
    int selectposition = 0;
    ArrayList<PaywayListBean> cardInfolist = new ArrayList<PaywayListBean>();
    private Model mModel;
    private PaymentTask mPaymentTask;
    PaywayListAdapter mMyAdapter;
    RecyclerView mRecyclerView;
    String mCardCode = "";
    String avaBalance;
    /**
     * First banner of the selected pay way, or null; it is static, so it is shared by every
     * instance and read when PaySuccess is opened.
     */
    public static PaywayListBean.BannerListEntity mBannerListEntity;
    public String payPwdFlg;
    String bindBankcardFlg;
    private c api;
    /**
     * Non-empty from a successful payTypeId "2" reply until an order query returns SUCCESS;
     * onResume sends a status query while it is non-empty.
     */
    private String orderTranSeq = "";
    /**
     * Selected membership type id sent in both submit requests; set from the first list entry on
     * load and from each grid tap.
     */
    private String vipTypeId = "";
    private List<RechargeAmountBean> datalist = new ArrayList<RechargeAmountBean>();
    private MyGridView mygridView;
    private RechargeAmountAdapter gridViewAdapter;
    /**
     * Grid position of the chosen membership; onClick refuses to submit only when this is -1.
     */
    private int selectcharge = 0;

    private TextView tv_name, tv_class, tv_slogen;
    private EditText tv_cardNo;
    private String type;

    /**
     * 查询订单状态
     */
    private void checkOrders() {
        //merId 商户号
        //orderInfoId 订单流水号
        //payType 充值方式 2微信
        //chkValue  验证信息
        //item merId 商户号
        String[][] item = new String[4][2];
        // Rows are read in order when building chkValue, so merId, orderInfoId and payType must
        // stay in rows 0 to 2.
        item[0][0] = "merId";
        item[0][1] = ApiConfig.MER_ID;

        //item orderInfoId 订单流水号
        item[1][0] = "orderInfoId";
        item[1][1] = orderTranSeq;

        //item payType 缴费方式 2微信 4翼支付
        item[2][0] = "payType";
        item[2][1] = "2";

        //item chkValue  验证信息
        item[3][0] = "chkValue";
        // chkValue is md5 of MER_ID + orderTranSeq + "2" + SIGN_KEY, uppercased, so orderTranSeq
        // must be set before this runs.
        item[3][1] = md5(item[0][1] + item[1][1] + item[2][1] + ApiConfig.SIGN_KEY)
                .toUpperCase();

        String httpUrl = getHttpStringNewHttp(item);
        // The reply reaches onExchange with requestId 238 and goes to dealWithCheckOrders.
        sendAsyncHttpRequestPayUrl("queryRechargePayStat", ApiConfig.PAY_URL, httpUrl,
                "post", null, 238, 20000);
    }

    /**
     * 处理充值状态结果
     */
    private void dealWithCheckOrders(HashMap<String, String> maps) {
        dialogDismiss();
        // Only transStat "S" counts as success; a missing key or other value shows respMsg, and a
        // missing respMsg shows the text "null" because of the string concatenation.
        if (maps.containsKey("transStat")
                && "S".equals(maps.get("transStat"))) {
            try {

                String orderPayStat = "" + maps.get("orderPayStat");
                // Only SUCCESS clears orderTranSeq; any other orderPayStat leaves it set, so the
                // next onResume queries the order again.
                if (orderPayStat.equals("SUCCESS")) {
                    orderTranSeq = "";
                    Intent intent = new Intent(this, PaySuccess.class);
                    intent.putExtra("issuccess", true);
                    intent.putExtra("respMsg", "支付成功");
                    if (mBannerListEntity != null) {
                        intent.putExtra("picUrl", mBannerListEntity.getIcon());
                        intent.putExtra("picClick", mBannerListEntity.getUrl());
                    }
                    startActivity(intent);
                }
            } catch (Exception e) {
                Toast.makeText(this,
                        "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            showDialogOK(context, "" + maps.get("respMsg"), "提示", 100, "确认");
        }
    }

    /**
     * 处理微信充值结果
     */
    private void dealWithResulrWX(HashMap<String, String> maps) {
        dialogDismiss();
        if (maps.containsKey("transStat")
                && "S".equals(maps.get("transStat"))) {
            try {
                // 微信版本是否支持支付
                boolean isPaySupported = api.b() >= 570425345;
                orderTranSeq = maps.get("orderTranSeq");
                if (isPaySupported) {
                    com.f.b.a.e.c request = new com.f.b.a.e.c();
                    request.c_3 = ApiConfig.WX_APP_ID;
                    request.d = maps.get("partnerid");
                    request.e = maps.get("prepayid");
                    request.f = maps.get("noncestr");
                    request.g = maps.get("timestamp");
                    request.i = maps.get("sign");
                    request.h = "Sign=WXPay";
                    request.j = "app data";

                    // TORESULT mirrors this screen's toresult extra and defaults to true when the
                    // extra is absent; both values are set before the request is handed to api.
                    payTag = "1";
                    MainActivity.TORESULT = getIntent().getBooleanExtra("toresult", true);
                    api.a(request);
                } else {
                    Toast.makeText(NewChargeMoneyActivity.this,
                            "请下载最新版微信后支付", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                Toast.makeText(NewChargeMoneyActivity.this,
                        "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            showDialogOK(context, "" + maps.get("respMsg"), "提示", 100, "确认");
        }
    }

    /**
     * 处理翼支付充值返回结果
     */
    private void dealWithResulrYiZhiFu(HashMap<String, String> maps) {
        // Cleared first so that no status query runs on resume for this payment path; its outcome
        // arrives through onActivityResult instead.
        orderTranSeq = "";
        if (maps.containsKey("transStat")
                && "S".equals(maps.get("transStat"))) {
            // A missing orderAmt makes mEtAmt null, while the other fields below use "" + value
            // and become the text "null".
            mEtAmt = maps.get("orderAmt");
            mModel = new Model();
            mModel.setINSTITUTIONCODE("" + maps.get("yzfMerchanid"));
            mModel.setINSTITUTIONTYPE("MERCHANT");
            mModel.setSERVICE("mobile.security.pay");
            mModel.setMERCHANTID("" + maps.get("yzfMerchanid"));
            mModel.setSUBMERCHANTID("deprecated");
            mModel.setTRADENO("" + maps.get("tradeNo"));
            mModel.setORDERSEQ("" + maps.get("orderSeq"));

            mModel.setORDERREQTRANSEQ("" + maps.get("orderTranSeq"));
            mModel.setORDERTIME("" + maps.get("orderTime"));
            mModel.setORDERAMOUNT(mEtAmt);
            mModel.setCURTYPE("156");
            mModel.setORDERVALIDITYTIME("" + maps.get("orderValidityTime"));
            mModel.setPRODUCTDESC("" + maps.get("productDesc"));
            mModel.setSUBJECT("" + maps.get("productDesc"));
            mModel.setSWTICHACC("true");
            mModel.setSIGN("" + maps.get("sign"));
            // initModel writes into mModel, so it must run after the Model is created here;
            // gotoPay then builds pay info from the completed model.
            initModel();
            gotoPay();
        } else {
            // The loading dialog is dismissed here only on failure; on success it stays up until
            // onActivityResult dismisses it.
            dialogDismiss();
            showDialogOK(context, "" + maps.get("respMsg"), "提示", 100, "确认");
        }
    }

    /**
     * 查询该手机号的用户信息
     */
    private void queryUserInfoByuserMp(String mp) {
        // The reply to this request carries requestId 241.
        dialogRemind("加载中，请稍候", false);
        //merId 商户号
        //userMp 充值手机号
        //chkValue  验证信息
        //item merId 商户号
        String[][] item = new String[3][2];
        item[0][0] = "merId";
        item[0][1] = ApiConfig.MER_ID;

        //item userMp 充值手机号
        item[1][0] = "userMp";
        item[1][1] = mp;

        //item chkValue  验证信息
        item[2][0] = "chkValue";
        // chkValue is md5 of MER_ID + phone number + SIGN_KEY, uppercased.
        item[2][1] = md5(item[0][1] + item[1][1] + ApiConfig.SIGN_KEY)
                .toUpperCase();

        String httpUrl = getHttpStringNewHttp(item);
        sendAsyncHttpRequestPayUrl("queryUserInfoByuserMp", ApiConfig.PAY_URL, httpUrl,
                "post", null, 241, 20000);
    }

    /**
     * 处理用户信息结果
     */
    private void dealWithqueryuserinfobyusermp(HashMap<String, String> maps) {
        dialogDismiss();
        if (maps.containsKey("transStat")
                && "S".equals(maps.get("transStat"))) {
            // A missing userName or twoOrgName is shown as the text "null".
            tv_name.setText(maps.get("userName") + "");
            tv_class.setText(maps.get("twoOrgName") + "");
        } else {
            showDialogOK(NewChargeMoneyActivity.this, "" + maps.get("respMsg"), "提示", 100, "确认");
        }
    }


    /**
     * 进入充值页面
     */
    private void initBuyVipRecharge() {
        // Called once from initView; the reply arrives as requestId 240 and is handled by
        // dealWithsturechargeinit.
        dialogRemind("加载中，请稍候", false);
        //merId 商户号
        //userId 用户id
        //chkValue  验证信息
        //item merId 商户号
        String[][] item = new String[3][2];
        item[0][0] = "merId";
        item[0][1] = ApiConfig.MER_ID;

        //item userId 用户id
        item[1][0] = "userId";
        UserSession userSession = UserSession.getInstance();
        item[1][1] = userSession.getUserId();

        //item chkValue  验证信息
        item[2][0] = "chkValue";
        // chkValue is md5 of MER_ID + userId + SIGN_KEY, uppercased.
        item[2][1] = md5(item[0][1] + item[1][1] + ApiConfig.SIGN_KEY)
                .toUpperCase();

        String httpUrl = getHttpStringNewHttp(item);
        sendAsyncHttpRequestPayUrl("queryBuyVipInit", ApiConfig.PAY_URL, httpUrl,
                "post", null, 240, 20000);
    }

    /**
     * 处理充值页面结果
     */
    private void dealWithsturechargeinit(HashMap<String, String> maps) {
        // Both lists are cleared and refilled in place, and the adapters hold these same list
        // objects, so notifying them shows the new data.
        if (maps.containsKey("transStat")
                && "S".equals(maps.get("transStat"))) {

//	 "vipTypeList":[],
//	 "payTypeList":[],
//	 "transStat":"",
//	 "respMsg":""
            datalist.clear();
            cardInfolist.clear();
            String vlist = maps.get("vipTypeList");
            if (!TextUtils.isEmpty(vlist)) {
                try {
                    JSONArray jsonArray = new JSONArray(vlist);
                    Gson gson = new Gson();
                    List<RechargeAmountBean> mDatas = gson.fromJson(jsonArray.toString(), new TypeToken<List<RechargeAmountBean>>() {
                    }.getType());
                    datalist.addAll(mDatas);
                    // A non-empty membership list resets the choice to its first entry, including
                    // vipTypeId and the highlighted grid item.
                    if (datalist.size() > 0) {
                        selectposition = 0;
                        vipTypeId = datalist.get(0).getVipTypeId() + "";
                        gridViewAdapter.setSelectedPosition(0);
                    }
                    gridViewAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            String string = maps.get("payTypeList");
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(string);
                    List<PaywayListBean> mDatas = gson.fromJson(jsonArray.toString(), new TypeToken<List<PaywayListBean>>() {
                    }.getType());
                    cardInfolist.addAll(mDatas);
                    // Example: the first entry is type "3" with balance "5.00" and transPrice is
                    // "10.00"; since 5 < 10, a second entry is selected and mPayTypeId takes its
                    // id. With only one entry, selectposition and mPayTypeId keep their earlier
                    // values while paywayListBean stays the first entry.
                    if (isfirst) {
                        isfirst = false;
                        PaywayListBean paywayListBean = cardInfolist.get(0);
                        if (paywayListBean.getPayTypeId().equals("3") &&
                                Double.valueOf(paywayListBean.getBalance()) < Double.valueOf(getIntent().getStringExtra("transPrice"))
                                ) {
                            if (cardInfolist.size() > 1) {
                                selectposition = 1;
                                paywayListBean = cardInfolist.get(1);
                                mPayTypeId = cardInfolist.get(1).getPayTypeId();
                            }
                        } else {
                            selectposition = 0;
                            mPayTypeId = cardInfolist.get(0).getPayTypeId();
                        }
                        // Card fields are copied only for type "1" and payPwdFlg only for type
                        // "3"; the banner is always reset to the first banner or null.
                        if (paywayListBean.getPayTypeId().equals("1")) {
                            bindBankcardFlg = paywayListBean.getBindBankcardFlg() + "";
                            mCardCode = paywayListBean.getCardCode();
                            avaBalance = paywayListBean.getBalance();
                        }
                        if (mPayTypeId.equals("3")) {
                            payPwdFlg = paywayListBean.getPayPwdFlg() + "";
                        }
                        List<PaywayListBean.BannerListEntity> bannerList = paywayListBean.getBannerList();
                        if (bannerList != null && bannerList.size() > 0) {
                            mBannerListEntity = bannerList.get(0);
                        } else {
                            mBannerListEntity = null;
                        }
                    } else {
                        // Later loads keep the previous index. If the new list is shorter, get
                        // throws, and the catch below only prints the error.
                        PaywayListBean paywayListBean = cardInfolist.get(selectposition);
                        mPayTypeId = paywayListBean.getPayTypeId();
                        if (paywayListBean.getPayTypeId().equals("1")) {
                            bindBankcardFlg = paywayListBean.getBindBankcardFlg() + "";
                            mCardCode = paywayListBean.getCardCode();
                            avaBalance = paywayListBean.getBalance();
                        }
                        if (mPayTypeId.equals("3")) {
                            payPwdFlg = paywayListBean.getPayPwdFlg() + "";
                        }
                        List<PaywayListBean.BannerListEntity> bannerList = paywayListBean.getBannerList();
                        if (bannerList != null && bannerList.size() > 0) {
                            mBannerListEntity = bannerList.get(0);
                        } else {
                            mBannerListEntity = null;
                        }
                    }
                    mMyAdapter.setSelectedPosition(selectposition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even after a parse error, so the RecyclerView matches whatever cardInfolist now
            // holds.
            mMyAdapter.notifyDataSetChanged();
        } else {
            showDialogOK(NewChargeMoneyActivity.this, "" + maps.get("respMsg"), "提示", 100, "确认");
        }
    }

    private void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mMyAdapter = new PaywayListAdapter(this, cardInfolist, new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, String position) {
                // The position comes from the RecyclerView for the clicked view, not from the
                // listener's string argument.
                int postion = mRecyclerView.getChildAdapterPosition(itemView);
                PaywayListBean paywayListBean = cardInfolist.get(postion);
                // 余额不足时不切换支付方式
                if (paywayListBean.getBalance() == null
                        || !paywayListBean.getPayTypeId().equals("3")
                        || !(Double.valueOf(paywayListBean.getBalance()) < Double.valueOf(getIntent().getStringExtra("transPrice")))) {
                    mPayTypeId = paywayListBean.getPayTypeId();
                    selectposition = postion;
                    mMyAdapter.setSelectedPosition(postion);
                    mMyAdapter.notifyDataSetChanged();
                }
                // Rereads the entry at selectposition whether or not the click changed it, so the
                // card, password and banner fields always follow the active selection.
                paywayListBean = cardInfolist.get(selectposition);
                if (mPayTypeId.equals("1")) {
                    bindBankcardFlg = paywayListBean.getBindBankcardFlg() + "";
                    mCardCode = paywayListBean.getCardCode();
                    avaBalance = paywayListBean.getBalance();
                }
                if (mPayTypeId.equals("3")) {
                    payPwdFlg = paywayListBean.getPayPwdFlg() + "";
                }
                List<PaywayListBean.BannerListEntity> bannerList = paywayListBean.getBannerList();
                if (bannerList != null && bannerList.size() > 0) {
                    mBannerListEntity = bannerList.get(0);
                } else {
                    mBannerListEntity = null;
                }

            }
        }, "0");
        mRecyclerView.setAdapter(mMyAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divide_bar));


        mygridView = (MyGridView) findViewById(R.id.gv_collector_charge);
        // The grid adapter shares datalist, which the membership handler refills in place.
        gridViewAdapter = new RechargeAmountAdapter(this, datalist, "02");
        mygridView.setAdapter(gridViewAdapter);
        mygridView.setOnItemClickListener(this);

        tv_slogen = (TextView) findViewById(R.id.tv_slogen);
        // The slogan text comes straight from the starting intent's slogen extra.
        tv_slogen.setText(getIntent().getStringExtra("slogen"));

        // Sent last because its handler notifies both adapters, which must already exist.
        initBuyVipRecharge();
    }

    /**
     * Completes the Model with fixed values, the session's customer id and mEtAmt; the order
     * fields must already be set by dealWithResulrYiZhiFu.
     */
    private void initModel() {
        //固定字段
        mModel.setPRODUCTID(mEtBusiness);
        mModel.setACCOUNTID(mEtAccount);

        //固定字段
        mModel.setBUSITYPE(mEtBusiness);
        mModel.setCUSTOMERID(UserSession.getInstance().getCustomerId());
        mModel.setPRODUCTAMOUNT(mEtAmt);

        //固定字段
        mModel.setATTACHAMOUNT("0.00");

        //手机IP，固定值
        mModel.setUSERIP("192.168.11.130");

        //固定字段
        mModel.setSIGNTYPE("CA");
        mModel.setOTHERFLOW("01");
        mModel.setBACKMERCHANTURL("deprecated");
    }

    private void gotoPay() {
        // A new PaymentTask is made for each payment, and the pay info string is built from the
        // current mModel.
        mPaymentTask = new PaymentTask(NewChargeMoneyActivity.this);
        mPaymentTask.pay(PayInfoUtils.buildPayInfo(mModel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_money_new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // api is set up before initView so that it exists before any payTypeId "2" reply uses it.
        api = g.a(this, ApiConfig.WX_APP_ID);
        api.a(ApiConfig.WX_APP_ID);
        // Starts empty so that the first onResume after creation sends no order query.
        orderTranSeq = "";
        initView();
    }

    /**
     * 提交微信支付请求
     */
    private void submitPayWX() {
        dialogRemind("加载中，请稍候", false);
        String[][] item;
        //item merId 商户号
        //userId 用户id
        //vipTypeId 会员服务标准id
        //payTypeId 缴费方式 2微信 4翼支付
        //chkValue  验证信息
        item = new String[5][2];
        item[0][0] = "merId";
        item[0][1] = ApiConfig.MER_ID;

        //item userId 用户id
        item[1][0] = "userId";
        UserSession userSession = UserSession.getInstance();
        item[1][1] = userSession.getUserId();

        //item vipTypeId 会员服务标准id
        item[2][0] = "vipTypeId";
        item[2][1] = vipTypeId;

        //item payTypeId 缴费方式 2微信 4翼支付
        item[3][0] = "payTypeId";
        item[3][1] = "2";
        //item chkValue  验证信息
        item[4][0] = "chkValue";
        // chkValue is md5 of MER_ID + userId + vipTypeId + "2" + SIGN_KEY, uppercased; the
        // payTypeId must match the signed value.
        item[4][1] = md5(item[0][1] + item[1][1] + item[2][1]
                + item[3][1] + ApiConfig.SIGN_KEY).toUpperCase();

        String httpUrl = getHttpStringNewHttp(item);
        // The request is sent only when checkClick(202) returns true.
        if (checkClick(202)) {
            sendAsyncHttpRequestPayUrl("submitBuyVip", ApiConfig.PAY_URL,
                    httpUrl, "post", null, 233, 20000);
        }
    }

    /**
     * 提交翼支付请求
     */
    private void submitPayYiZhiFu() {
        dialogRemind("加载中，请稍候", false);
        String[][] item;
        //item merId 商户号
        //userId 用户id
        //vipTypeId 会员服务标准id
        //payTypeId 缴费方式 2微信 4翼支付
        //chkValue  验证信息
        item = new String[5][2];
        item[0][0] = "merId";
        item[0][1] = ApiConfig.MER_ID;

        //item userId 用户id
        item[1][0] = "userId";
        UserSession userSession = UserSession.getInstance();
        item[1][1] = userSession.getUserId();

        //item vipTypeId 会员服务标准id
        item[2][0] = "vipTypeId";
        item[2][1] = vipTypeId;

        //item payTypeId 缴费方式 2微信 4翼支付
        item[3][0] = "payTypeId";
        // Same request as submitPayWX except for payTypeId "4" and requestId 232, which routes the
        // reply to the Model-building handler.
        item[3][1] = "4";
        //item chkValue  验证信息
        item[4][0] = "chkValue";
        item[4][1] = md5(item[0][1] + item[1][1] + item[2][1]
                + item[3][1] + ApiConfig.SIGN_KEY).toUpperCase();

        String httpUrl = getHttpStringNewHttp(item);
        if (checkClick(202)) {
            sendAsyncHttpRequestPayUrl("submitBuyVip", ApiConfig.PAY_URL,
                    httpUrl, "post", null, 232, 20000);
        }
    }

    @Override
    public void onExchange(HashMap<String, String> hashMap, int requestId) {
        // Every branch except 232 dismisses the dialog here; for 232 the handler dismisses it only
        // on failure.
        if (requestId == 232) {//提交缴费信息请求，翼支付
            dealWithResulrYiZhiFu(hashMap);
        } else if (requestId == 233) {
            dialogDismiss();
            dealWithResulrWX(hashMap);
        } else if (requestId == 238) {//查询充值状态
            dialogDismiss();
            dealWithCheckOrders(hashMap);
        } else if (requestId == 240) {
            dialogDismiss();
            dealWithsturechargeinit(hashMap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                if (selectcharge == -1) {
                    Toast.makeText(NewChargeMoneyActivity.this, "请选择会员期限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only "2" and "4" submit; an empty mPayTypeId or any other type leaves the tap
                // without effect.
                if (mPayTypeId.equals("2")) {
                    submitPayWX();
                } else if (mPayTypeId.equals("4")) {
                    submitPayYiZhiFu();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while an order is pending, such as on return from the payment app,
        // and stops once a SUCCESS reply clears orderTranSeq.
        if (!TextUtils.isEmpty(orderTranSeq)) {
            checkOrders();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dialogDismiss();
        // A null data intent only dismisses the dialog. Any other non-null result that is not
        // RESULT_OK with request code 0x200 shows the cancel toast.
        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 0x200) {
                // With toresult true or absent, PaySuccess opens with the returned text and
                // banner; otherwise only a toast appears. Both paths finish this screen.
                if (getIntent().getBooleanExtra("toresult", true)) {
                Intent intent = new Intent(this, PaySuccess.class);
                intent.putExtra("issuccess", true);
                intent.putExtra("respMsg", data.getStringExtra("result"));
                if (mBannerListEntity != null) {
                    intent.putExtra("picUrl", mBannerListEntity.getIcon());
                    intent.putExtra("picClick", mBannerListEntity.getUrl());
                }
                    startActivity(intent);
                }else {
                    Toast.makeText(this, data.getStringExtra("result"), Toast.LENGTH_SHORT).show();
                }
                finish();
            } else {
                Toast.makeText(NewChargeMoneyActivity.this, "翼支付取消了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the grid position, takes that entry's vipTypeId for the next submit, and moves
        // the highlight.
        selectcharge = position;

        vipTypeId = datalist.get(position).getVipTypeId() + "";
        gridViewAdapter.setSelectedPosition(position);
        gridViewAdapter.notifyDataSetChanged();
    }
}
