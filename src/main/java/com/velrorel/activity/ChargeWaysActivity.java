/*
 * Lets the user top up a student card by choosing a pay channel from a list and submitting a
 * recharge request. Each onResume reloads the channel list into cardInfolist and restores a
 * selection in mPayTypeId. Submitting posts a stuRecharge request: channel "2" continues through
 * WxApi and channel "4" through PaymentTask. Every server reply comes back through onExchange,
 * which routes it by request code. After a WxApi order, orderTranSeq is kept, so the next onResume
 * queries that order's status and opens a success or result screen. onActivityResult treats
 * RESULT_OK with request code 512 as a successful payment.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bestpay.app.PaymentTask;
import com.wxsdk.open.lib.model.WxPayRequest;
import com.wxsdk.open.lib.api.WxApi;
import com.wxsdk.open.lib.api.WxApiFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.PaywayListAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.Model;
import com.velrorel.bean.PaywayListBean;
import com.velrorel.data.UserSession;
import com.velrorel.utils.pay.PayInfoUtils;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ChargeWaysActivity extends BaseActivity implements View.OnClickListener {

	private EditText tv_cardNo, tv_chargemoney;
	/**
	 * A non-empty orderTranSeq marks an order whose status onResume should still query. mEtAmt
	 * starts at "0.01" but is replaced by the server's orderAmt before PaymentTask uses it.
	 * mEtBusiness fills both the product id and the business type in initModel.
	 */
	private String type,orderTranSeq="",mEtAccount="",mEtBusiness="04",mEtAmt="0.01";
	private Model mModel;
	private PaymentTask mPaymentTask;
	private WxApi api;
	public String payPwdFlg;
	RecyclerView mRecyclerView;
	PaywayListAdapter mMyAdapter;
	/** 支付渠道Id **/
	String mPayTypeId = "";
	/** 可用余额 **/
	String  avaBalance;
	/** 支付渠道卡号 **/
	String mCardCode = "";
	/** 是否绑卡标识 **/
	String bindBankcardFlg;

	/**
	 * The adapter shares this list, so every clear or refill here needs a notifyDataSetChanged
	 * afterwards.
	 */
	ArrayList<PaywayListBean> cardInfolist = new ArrayList<PaywayListBean>();
	/**
	 * Only the first channel load picks a default row. Later reloads reapply selectposition.
	 */
	private boolean isfirst = true;
	int selectposition = 0;//默认选中位置
	/**
	 * The first banner of the selected channel, copied into the success screen's picUrl and
	 * picClick extras. Being static, it outlives this activity instance.
	 */
	public static PaywayListBean.BannerListEntity mBannerListEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chargeway);

		// The WxApi instance is created and registered here, before dealWithResulrWX can send any
		// pay request through it.
		api = WxApiFactory.createWxApi(this, ApiConfig.WX_APP_ID);
		api.registerApp(ApiConfig.WX_APP_ID);
		orderTranSeq = "";

		initView();
	}

	private void initView() {

		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		tv_chargemoney = (EditText) findViewById(R.id.tv_chargemoney);
		findViewById(R.id.tv_scannmoney).setOnClickListener(this);
		tv_cardNo = (EditText) findViewById(R.id.tv_cardNo);
		tv_cardNo.setText(getIntent().getStringExtra("cardNo"));

		mRecyclerView = (RecyclerView) findViewById(R.id.chargeway_recyclerview);

		// Maps the clicked view back to its row in cardInfolist. For channel "3", the selection
		// moves only when the balance covers transPrice: a balance of "5.00" against "10" leaves
		// the selection unchanged.
		mMyAdapter = new PaywayListAdapter(this, cardInfolist, new OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, String item) {
				int pos = mRecyclerView.getChildAdapterPosition(itemView);
				PaywayListBean bean = cardInfolist.get(pos);
				if(bean.getPayTypeId().equals("3")){
					// Both values are parsed as doubles, so a null or non-numeric balance or
					// transPrice throws NumberFormatException here.
					if(Double.valueOf(bean.getBalance())<Double.valueOf(getIntent().getStringExtra("transPrice"))){//判断余额

					}else {
						mPayTypeId = bean.getPayTypeId();
						selectposition = pos;
						mMyAdapter.setSelectedPosition(pos);
						mMyAdapter.notifyDataSetChanged();
					}
				}else {
					mPayTypeId = bean.getPayTypeId();
					selectposition = pos;
					mMyAdapter.setSelectedPosition(pos);
					mMyAdapter.notifyDataSetChanged();
				}
				if(mPayTypeId.equals("1")){//用于判断是否绑卡
					bindBankcardFlg= "" + bean.getBindBankcardFlg();
					mCardCode = bean.getCardCode();
					avaBalance = bean.getBalance();
				}
				if(mPayTypeId.equals("3")){//用于判断是否设置了支付密码
					payPwdFlg = ""+(bean.getPayPwdFlg());

				}
				// The banner is read from the clicked row at pos, not from the row held at
				// selectposition.
				List<PaywayListBean.BannerListEntity> bannerListEntities = cardInfolist.get(pos).getBannerList();
				if(bannerListEntities != null && bannerListEntities.size() > 0){
					mBannerListEntity = bannerListEntities.get(0);
				}else{
					mBannerListEntity = null;
				}
			}
		}, "0");
		mRecyclerView.setAdapter(mMyAdapter);
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
		};
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(
				context, R.drawable.recyclerview_divider));//设置Item分割线

	}

	@Override
	public void onExchange(HashMap<String, String> hashMapResult, int requestcode) {
		dialogDismiss();
		switch (requestcode) {
			case 232:// 翼支付
				dealWithResulrYiZhiFu(hashMapResult);

				break;
			case 233:// 微信
				dealWithResulrWX(hashMapResult);

				break;
			case 234:// 支付渠道分组List
				dealWithPayWays(hashMapResult);

				break;
			case 238:// 校验订单

				dealWithCheckOrders(hashMapResult);

				break;
			default:
				break;
		}
	}

	/**
	 * Queries the status of the order held in orderTranSeq. chkValue is the uppercase md5 of
	 * merId, orderInfoId and payType joined with SIGN_KEY, in that order. The timeout is 1000 * 20
	 * ms, which is 20 seconds.
	 */
	private void checkOrders() {

		String[][] params = new String[4][2];
		params[0][0] = "merId";
		params[0][1] = ApiConfig.MER_ID;
		params[1][0] = "orderInfoId";
		params[1][1] = orderTranSeq;
		params[2][0] = "payType";
		params[2][1] = "2";
		params[3][0] = "chkValue";
		params[3][1] = md5(params[0][1]+params[1][1]+params[2][1]+ApiConfig.SIGN_KEY).toUpperCase();
		String str = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("queryRechargePayStat", ApiConfig.PAY_URL, str, "post", null, 238, 1000 * 20);

	}

	/**
	 * Both successful-query outcomes clear orderTranSeq, so the next onResume does not query
	 * again. SUCCESS opens PaySuccess, and any other orderPayStat opens the result screen with
	 * type "0".
	 */
	private void dealWithCheckOrders(HashMap<String, String> map) {

		dialogDismiss();
		if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
			try {
				// Prefixing "" turns a null value into the text "null", so equals cannot throw.
				if ((""+map.get("orderPayStat")).equals("SUCCESS")) {
					orderTranSeq = "";
					Intent intent = new Intent(this, PaySuccess.class);
					intent.putExtra("issuccess", true);
					intent.putExtra("respMsg", "支付成功");
					if(mBannerListEntity != null){
						intent.putExtra("picUrl", mBannerListEntity.getIcon());
						intent.putExtra("picClick", mBannerListEntity.getUrl());
					}
					startActivity(intent);

				} else {
					// 未支付：显示充值结果，不再重复查询
					orderTranSeq = "";
					Intent intent = new Intent(this, ChargrMoneyResultActivity.class);
					intent.putExtra("type", "0");
					intent.putExtra("respMsg", "" + map.get("respMsg"));
					startActivity(intent);
				}
			} catch (Exception e) {

				Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();

			}
		} else {
			// On a failed query orderTranSeq is kept, so the next onResume asks again.
			showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
		}
	}

	/**
	 * orderTranSeq is cleared first because this channel reports its outcome through
	 * onActivityResult rather than through checkOrders. On "S", the Model is filled from the
	 * response fields, initModel adds the fixed fields and gotoPay starts PaymentTask.
	 */
	private void dealWithResulrYiZhiFu(HashMap<String, String> map) {
		orderTranSeq = "";
		if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {

			mEtAmt= map.get("orderAmt");
			mModel = new Model();
			mModel.setINSTITUTIONCODE("" + map.get("yzfMerchanid"));
			mModel.setINSTITUTIONTYPE("MERCHANT");
			mModel.setSERVICE("mobile.security.pay");
			mModel.setMERCHANTID("" + map.get("yzfMerchanid"));
			mModel.setSUBMERCHANTID("deprecated");
			mModel.setTRADENO(""+map.get("tradeNo"));
			mModel.setORDERSEQ(""+map.get("orderSeq"));
			mModel.setORDERREQTRANSEQ(""+map.get("orderTranSeq"));
			mModel.setORDERTIME(""+ map.get("orderTime"));
			mModel.setORDERAMOUNT(mEtAmt);
			mModel.setCURTYPE("156");
			mModel.setORDERVALIDITYTIME("" + map.get("orderValidityTime"));
			mModel.setPRODUCTDESC("" + map.get("productDesc"));
			mModel.setSUBJECT("" + map.get("productDesc"));
			mModel.setSWTICHACC("true");
			mModel.setSIGN(""+ map.get("sign"));

			initModel();

			gotoPay();
			dialogDismiss();

		} else {
			showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
		}
	}

	private void dealWithResulrWX(HashMap<String, String> map) {

		dialogDismiss();
		if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
			try {
				// 微信客户端版本是否支持支付
				boolean isPaySupported = api.getSupportedApiVersion() >= 570425345;

				// orderTranSeq is stored even when the client is too old, so onResume will still
				// query this order.
				orderTranSeq = map.get("orderTranSeq");
				if (isPaySupported) {
					WxPayRequest req = new WxPayRequest();
					req.appId = map.get("appid");
					req.partnerId = map.get("partnerid");
					req.prepayId = map.get("prepayid");
					req.nonceStr = map.get("noncestr");
					req.timeStamp = map.get("timestamp");
					req.sign = map.get("sign");
					req.packageValue = "Sign=WXPay";
					req.extData = "app data";
					payTag="1";
					api.sendRequest(req);//去调微信App
				}else {
					Toast.makeText(this, "请下载最新版微信后支付", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {

				Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();

			}
		} else {
			showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
		}
	}

	/**
	 * Requires mModel to be filled and initModel to have run, as dealWithResulrYiZhiFu does
	 * beforehand.
	 */
	private void gotoPay() {
		mPaymentTask = new PaymentTask(this);

		mPaymentTask.pay(PayInfoUtils.buildPayInfo(mModel));
	}

	/**
	 * Parses orgPayTypeList into PaywayListBean rows with Gson. Any parse or index error is
	 * printed and swallowed, leaving the list cleared, and the adapter is still refreshed.
	 */
	private void dealWithPayWays(HashMap<String, String> map) {

		dialogDismiss();
		if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
			cardInfolist.clear();
			ArrayList<PaywayListBean> mActivePaywayArray = new ArrayList<PaywayListBean>();
			String payWays = map.get("orgPayTypeList");
			if(!TextUtils.isEmpty(payWays)){
				Gson gson = new Gson();
				try {
					Type objectType = new TypeToken<List<PaywayListBean>>() {}.getType(); //这个类型需要转化为Gson认识的  对象
					// Parsing into a JSONArray first means text that is not a JSON array throws
					// before Gson runs.
					JSONArray cardNames = new JSONArray(payWays);

					List<PaywayListBean> listResult = gson.fromJson(cardNames.toString(), objectType); //转化为集合对象
					cardInfolist.addAll(listResult);
					if(isfirst){
						isfirst = false;
						// An empty array throws IndexOutOfBoundsException here, which the catch
						// below absorbs.
						PaywayListBean bean = cardInfolist.get(0);
						if(bean.getPayTypeId().equals("3")){
							if(Double.valueOf(bean.getBalance())<Double.valueOf(getIntent().getStringExtra("transPrice"))){//判断余额,余额不足时，选择第二个
								// Example: with a balance of 2, a transPrice of 10 and two rows,
								// row 1 is selected. With a single row, selectposition stays 0 and
								// mPayTypeId keeps its earlier value, which is "" on the first
								// load.
								if(cardInfolist.size()>1){
									selectposition = 1;
									bean = cardInfolist.get(1);
									mPayTypeId = cardInfolist.get(1).getPayTypeId();
								}
							}else {
								selectposition = 0;
								mPayTypeId = cardInfolist.get(0).getPayTypeId();
							}
						}else {
							selectposition = 0;
							mPayTypeId = cardInfolist.get(0).getPayTypeId();
						}

						if(bean.getPayTypeId().equals("1")){
							bindBankcardFlg= "" + bean.getBindBankcardFlg();
							mCardCode = bean.getCardCode();
							avaBalance = bean.getBalance();
						}
						if(mPayTypeId.equals("3")){
							payPwdFlg = ""+bean.getPayPwdFlg();

						}
						List<PaywayListBean.BannerListEntity> bannerListEntities = bean.getBannerList();
						if(bannerListEntities != null && bannerListEntities.size() > 0){
							mBannerListEntity = bannerListEntities.get(0);
						}else{
							mBannerListEntity = null;
						}
					}else {
						// The earlier index is reused, so if the reloaded list is shorter, get
						// throws and the catch below absorbs it.
						PaywayListBean bean = cardInfolist.get(selectposition);
						mPayTypeId = bean.getPayTypeId();

						if(bean.getPayTypeId().equals("1")){
							bindBankcardFlg= "" + bean.getBindBankcardFlg();
							mCardCode = bean.getCardCode();
							avaBalance = bean.getBalance();
						}
						if(mPayTypeId.equals("3")){
							payPwdFlg = ""+bean.getPayPwdFlg();

						}
						List<PaywayListBean.BannerListEntity> bannerListEntities = bean.getBannerList();
						if(bannerListEntities != null && bannerListEntities.size() > 0){
							mBannerListEntity = bannerListEntities.get(0);
						}else{
							mBannerListEntity = null;
						}
					}
					mMyAdapter.setSelectedPosition(selectposition);//设置选中项

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mMyAdapter.notifyDataSetChanged();

		} else {
			showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
		}
	}

	/**
	 * 获取支付渠道列表
	 */
	private void initDate() {

		dialogRemind("加载中，请稍候",false);

		String[][] params = new String[2][2];
		params[0][0] = "userId";
		params[0][1] = UserSession.getInstance().getUserId();
		params[1][0] = "chkValue";
		params[1][1] = md5(params[0][1]+ApiConfig.SIGN_KEY).toUpperCase();
		String str = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("queryStuRechargePayTypeList", ApiConfig.PAY_URL, str, "post", null, 234, 1000 * 20);
	}

	/**
	 * Must run after dealWithResulrYiZhiFu creates mModel. PRODUCTAMOUNT takes mEtAmt, which holds
	 * the server's orderAmt at that point.
	 */
	private void initModel() {
		mModel.setPRODUCTID(mEtBusiness);
		mModel.setACCOUNTID(mEtAccount);
		mModel.setBUSITYPE(mEtBusiness);
		mModel.setCUSTOMERID(UserSession.getInstance().getCustomerId());
		mModel.setPRODUCTAMOUNT(mEtAmt);
		mModel.setATTACHAMOUNT("0.00");
		mModel.setUSERIP("192.168.11.130");
		mModel.setSIGNTYPE("CA");
		mModel.setOTHERFLOW("01");
		mModel.setBACKMERCHANTURL("deprecated");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == Activity.RESULT_OK && requestCode == 512) {
				{//成功交易
					Intent intent = new Intent(this, PaySuccess.class);
					intent.putExtra("issuccess", true);
					intent.putExtra("respMsg", data.getStringExtra("result"));
					if(mBannerListEntity != null){
						intent.putExtra("picUrl", mBannerListEntity.getIcon());
						intent.putExtra("picClick", mBannerListEntity.getUrl());
					}
					startActivity(intent);
					// Closes this screen so that going back does not return to the charge form.
					finish();
				}
			} else {
				Toast.makeText(ChargeWaysActivity.this, "翼支付取消了",Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Uses payType "4" with the signature built over five values in field order. The dialog opens
	 * before checkClick(202) is consulted, and the request is sent only when checkClick(202)
	 * returns true.
	 */
	private void submitPayYiZhiFu() {

		dialogRemind("加载中，请稍候",false);

		String[][] params = new String[6][2];
		params[0][0] = "merId";
		params[0][1] = ApiConfig.MER_ID;
		params[1][0] = "userId";
		params[1][1] = UserSession.getInstance().getUserId();
		params[2][0] = "certId";
		params[2][1] = tv_cardNo.getText().toString().trim();
		params[3][0] = "amount";
		params[3][1] = tv_chargemoney.getText().toString().trim();
		params[4][0] = "payType";
		params[4][1] = "4";
		params[5][0] = "chkValue";
		params[5][1] = md5(params[0][1]+params[1][1]+params[2][1]+params[3][1]+params[4][1]+ApiConfig.SIGN_KEY).toUpperCase();
		String str = getHttpStringNewHttp(params);
		if (checkClick(202))
			sendAsyncHttpRequestPayUrl("stuRecharge", ApiConfig.PAY_URL, str, "post", null, 232, 1000 * 20);
	}

	/**
	 * Same request as submitPayYiZhiFu, except payType is "2" and the reply arrives under code
	 * 233.
	 */
	private void submitPayWX() {

		dialogRemind("加载中，请稍候",false);

		String[][] params = new String[6][2];
		params[0][0] = "merId";
		params[0][1] = ApiConfig.MER_ID;
		params[1][0] = "userId";
		params[1][1] = UserSession.getInstance().getUserId();
		params[2][0] = "certId";
		params[2][1] = tv_cardNo.getText().toString().trim();
		params[3][0] = "amount";
		params[3][1] = tv_chargemoney.getText().toString().trim();
		params[4][0] = "payType";
		params[4][1] = "2";
		params[5][0] = "chkValue";
		params[5][1] = md5(params[0][1]+params[1][1]+params[2][1]+params[3][1]+params[4][1]+ApiConfig.SIGN_KEY).toUpperCase();
		String str = getHttpStringNewHttp(params);
		if (checkClick(202))
			sendAsyncHttpRequestPayUrl("stuRecharge", ApiConfig.PAY_URL, str, "post", null, 233, 1000 * 20);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initDate();

		if(!TextUtils.isEmpty(orderTranSeq))
			checkOrders();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:

				finish();

				break;
			case R.id.tv_submit:

				if (TextUtils.isEmpty(tv_cardNo.getText().toString().trim())) {
					Toast.makeText(this, "请输入学生卡号", Toast.LENGTH_SHORT).show();
					return;
				}
				// Rejects an empty amount, a lone "." and anything not above zero: "0" fails and
				// "0.5" passes. Non-numeric text such as "1a" makes Double.valueOf throw.
				if (TextUtils.isEmpty(tv_chargemoney.getText().toString().trim())||".".equals(tv_chargemoney.getText().toString().trim())||!(Double.valueOf(tv_chargemoney.getText().toString().trim()) > 0)) {
					Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
					return;
				}

				// Only channels "2" and "4" submit anything; any other selected id does nothing
				// after validation.
				if (mPayTypeId.equals("2")) {
					submitPayWX();
				} else if(mPayTypeId.equals("4")) {
					submitPayYiZhiFu();
				}

				break;
			case R.id.tv_scannmoney:

				// The scan control only clears the card number field.
				tv_cardNo.setText("");

				break;

			default:
				break;
		}
	}

}
