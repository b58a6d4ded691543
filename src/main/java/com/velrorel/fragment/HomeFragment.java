/*
 * Runs the home screen. Each resume, and each swipe refresh through HomeRefreshListener, posts a
 * signed home-page request; onExchange routes the reply by request code to handleHomePageResult,
 * which fills the sales figures, count badges, hotline link and list of cards on sale, choosing
 * layouts by whether the session user type is "2". The receipt buttons pass a camera permission
 * check, post checkGoodReceive, and open SureOrderNumActivity or CaptureActivity depending on the
 * reply. Fields carry state between these steps: deliveryType is set before that request and read
 * by its handler, while hotLineUrl and cardList feed the click handlers.
 */
package com.velrorel.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.activity.ActivityBuyCard;
import com.velrorel.activity.AddBankCardActivity;
import com.velrorel.activity.BarCodePayActivity;
import com.velrorel.activity.CaptureActivity;
import com.velrorel.activity.CommissionManagerActivity;
import com.velrorel.activity.InvoiceManagerActivity;
import com.velrorel.activity.MessageActivity;
import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.activity.OrderManagerActivity;
import com.velrorel.activity.RealNameActivity;
import com.velrorel.activity.RecieveManagerActivity;
import com.velrorel.activity.WebviewActivity;
import com.velrorel.activity.ResetTranPwdActivity;
import com.velrorel.activity.SureOrderNumActivity;
import com.velrorel.activity.wxapi.PerformanceQueryActivity;
import com.velrorel.bean.AdvInfo;
import com.velrorel.bean.GoodTopdataBean;
import com.velrorel.bean.ShopBean;
import com.velrorel.bean.SureGoodsBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.utils.AmountFormat;
import com.velrorel.utils.SharedPrefsHelper;
import com.velrorel.view.RefreshLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshLoadListener {
	/**
	 * These are layout pairs switched by handleHomePageResult. The primary stats and metrics
	 * layouts show for user type "2" and the secondary ones show otherwise; the yj layouts and the
	 * commission button follow the yjButton flag.
	 */
	private LinearLayout commissionButton, layoutStatsPrimary, layoutYjButtons, layoutStatsSecondary, layoutMetricsSecondary, layoutMetricsPrimary, layoutYjHidden;
	private Boolean busy = false;
	private String cachedText = "", statusText = "";
	private boolean hasPendingRequest = false;
	/**
	 * requestInFlight is only ever set to true, by requestHomePage. showFirstTimeGuide is reloaded
	 * from the "isFirstTime" preference on each resume.
	 */
	private Boolean requestInFlight = false, showFirstTimeGuide = true, guideShown = false;
	/**
	 * getInstance creates this lazily and then keeps it, so all callers of getInstance share one
	 * fragment object.
	 */
	private static HomeFragment instance;
	Context context;
	SwipeRefreshLayout refreshLayout;
	private TextView unreadBadge, commAmtView, unreadBadgeAlt, tgSaleAmtView, tsSaleAmtView, saleAmtView, orderNumView,
			goodNumView, shopNameView, billNumView, deliveNumView, orderCountBadgeAlt, orderCountBadge;
	/**
	 * Written as "2" just before requestGoodReceive, both in onClick and in
	 * CameraPermissionCallback. handleGoodReceiveResult reads it back to pass on to
	 * SureOrderNumActivity.
	 */
	String deliveryType = "";
	private int pageIndex = 0;

	/**
	 * Holds the cards from the last home-page reply, in list-row order. Row position p in
	 * cardListView maps to cardList index p - 2, because initViews adds two header rows first.
	 */
	private List<Map<String, String>> cardList = new ArrayList<Map<String, String>>();
	private ListView cardListView;
	private List<AdvInfo> advList = new ArrayList<AdvInfo>();
	private ArrayList<ShopBean> shopBeans = new ArrayList<ShopBean>();

	/**
	 * hotLineUrl stays empty until a successful home-page reply, so a hotline tap before then
	 * sends an empty url to WebviewActivity.
	 */
	private String defaultRole = "02", hotLineUrl = "", showGetCode = "0";
	private double totalSaleAmount = 0.0D, commissionAmount = 0.0D;
	public static String imageCachePath = "imageloader/Cache";
	/**
	 * Opened in initViews under the name "login_user_id" and read in onResume, so it is only set
	 * once the view has been created.
	 */
	private SharedPrefsHelper preferences;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static HomeFragment getInstance() {
		if (instance == null) {
			instance = new HomeFragment();
		}
		return instance;
	}

	/**
	 * Posts the home-page request for the signed-in user. Both branches build the same body, the
	 * user id plus chkValue, and differ only in the request name: "groupHomePage" when the session
	 * user type is "2", "shopHomePage" otherwise. The reply comes back through onExchange under
	 * code 48. showDialog is true from onResume and false from a swipe refresh, where the refresh
	 * spinner already shows progress.
	 */
	void requestHomePage(Boolean showDialog) {
		if (UserSession.getInstance().getUserType().equals("2")) {

			if (showDialog) {
				// The flag is passed as cancelable: the first load's dialog cannot be cancelled,
				// later ones can (requestInFlight stays true once set).
				showLoading("加载中，请稍候", requestInFlight.booleanValue());
			}
			requestInFlight = true;

			String requestData[][] = new String[2][2];
			requestData[0][0] = "userId";
			requestData[0][1] = UserSession.getInstance().getUserId();

			// checksum over the user id and the sign key
			requestData[1][0] = "chkValue";
			requestData[1][1] = digest(requestData[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
			String url = ApiConfig.BASE_URL;
			String encMsg = encodeRequest(requestData);

			sendRequest("groupHomePage", url, encMsg, "post", null, 48, 20000,
					context);
		} else {

			if (showDialog) {
				showLoading("加载中，请稍候", requestInFlight.booleanValue());
			}
			requestInFlight = true;

			String requestData[][] = new String[2][2];
			requestData[0][0] = "userId";
			requestData[0][1] = UserSession.getInstance().getUserId();

			requestData[1][0] = "chkValue";
			requestData[1][1] = digest(requestData[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
			String url = ApiConfig.BASE_URL;
			String encMsg = encodeRequest(requestData);

			sendRequest("shopHomePage", url, encMsg, "post", null, 48, 20000,
					context);
		}
	}

	/**
	 * Handles replies routed under code 229. On status "S" it turns the receiveDateList JSON array
	 * into GoodTopdataBean objects and opens OptionalMealActivity with the company id and that
	 * list. Any other status shows respMsg in a dialog.
	 */
	private void handleReceiveDateResult(HashMap<String, String> map) {
		this.dismissLoading();
		if ((map.containsKey("transStat")) && ("S".equals(map.get("transStat")))) {
			try {

				// An absent key becomes the text "null" here, which passes the emptiness check.
				// JSONArray then rejects it and the catch below only prints the trace, so no
				// screen opens.
				String receiveDateList = "" + map.get("receiveDateList");

				if (!TextUtils.isEmpty(receiveDateList)) {

					// Parsing with JSONArray first makes a value that is not a JSON array fail
					// here, before Gson sees it. Gson reads the re-serialised text.
					JSONArray jsonArr = new JSONArray(receiveDateList);

					Gson gson = new Gson();

					// GoodTopdataTypeToken gives Gson the full List<GoodTopdataBean> type so that
					// it builds the right element class. The result is held as an ArrayList
					// because putParcelableArrayListExtra takes one.
					ArrayList<GoodTopdataBean> saveData = gson.fromJson(jsonArr.toString(),
							new GoodTopdataTypeToken(this).getType());

					Intent intent = new Intent();
					intent.setClass(context, OptionalMealActivity.class);
					intent.putExtra("cmpsId", "" + UserSession.getInstance().getCmpsId());
					intent.putParcelableArrayListExtra("topdatalist", saveData);
					this.startActivity(intent);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showMessageDialog(this.getActivity(), "" + map.get("respMsg"), "提示", 100, "确认");
		}
	}

	/**
	 * Posts the checkGoodReceive request with the same user-id-plus-chkValue body as the home-page
	 * request. Its loading dialog gets false as its flag, and the reply arrives through onExchange
	 * under code 205. Callers set deliveryType first, since the handler forwards it.
	 */
	final void requestGoodReceive() {
		showLoading("加载中，请稍候", false);
		String requestData[][] = new String[2][2];
		requestData[0][0] = "userId";
		requestData[0][1] = ("" + UserSession.getInstance().getUserId());

		requestData[1][0] = "chkValue";
		requestData[1][1] = digest(requestData[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
		String url = ApiConfig.BASE_URL;
		String encMsg = encodeRequest(requestData);

		sendRequest("checkGoodReceive", url, encMsg, "post", null, 205, 20000,
				context);
	}

	/**
	 * Binds views and listeners from the inflated layout. context must already be set, as
	 * onCreateView does, because both the preferences helper and the header rows use it.
	 */
	private void initViews(View view) {
		preferences = new SharedPrefsHelper(context, "login_user_id");
		layoutStatsPrimary = (LinearLayout) view.findViewById(R.id.layout_stats_primary);
		layoutStatsSecondary = (LinearLayout) view.findViewById(R.id.layout_stats_secondary);
		layoutMetricsSecondary = (LinearLayout) view.findViewById(R.id.layout_metrics_secondary);
		layoutMetricsPrimary = (LinearLayout) view.findViewById(R.id.layout_metrics_primary);

		// Several pairs of ids share one action in onClick; for example, home_orders_button and
		// orders_btns both open OrderManagerActivity.
		view.findViewById(R.id.home_orders_button).setOnClickListener(this);
		view.findViewById(R.id.order_btn).setOnClickListener(this);
		view.findViewById(R.id.sureorders_btn).setOnClickListener(this);
		view.findViewById(R.id.home_set_button).setOnClickListener(this);
		view.findViewById(R.id.home_set_buttons).setOnClickListener(this);
		view.findViewById(R.id.home_message_button).setOnClickListener(this);
		view.findViewById(R.id.message_status).setOnClickListener(this);
		view.findViewById(R.id.home_product_button).setOnClickListener(this);
		view.findViewById(R.id.orders_btns).setOnClickListener(this);
		commissionButton = (LinearLayout) view.findViewById(R.id.commission_button);
		commissionButton.setOnClickListener(this);
		view.findViewById(R.id.sureorders_btns).setOnClickListener(this);
		view.findViewById(R.id.performance_button).setOnClickListener(this);
		view.findViewById(R.id.home_paycode_button).setOnClickListener(this);

		// 在售的卡：前两行为标题与表头，点击卡行购卡
		cardListView = (ListView) view.findViewById(R.id.card_list);
		// Both headers are added as non-selectable, so they do not trigger onItemClick, and the
		// first card sits at position 2.
		for (String title : new String[] { "购卡", "卡名　价格　剩余" }) {
			TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, cardListView, false);
			row.setText(title);
			cardListView.addHeaderView(row, null, false);
		}
		cardListView.setOnItemClickListener(this);

		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		// Swipe refresh goes through HomeRefreshListener, which reloads without a dialog. This
		// class's own onRefresh is not the listener registered here.
		refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);

		commAmtView = (TextView) view.findViewById(R.id.commAmt_text);
		tsSaleAmtView = (TextView) view.findViewById(R.id.tsSaleAmt_text);
		tgSaleAmtView = (TextView) view.findViewById(R.id.tgSaleAmt_text);
		saleAmtView = (TextView) view.findViewById(R.id.saleAmt_text);
		orderNumView = (TextView) view.findViewById(R.id.orderNum_text);
		goodNumView = (TextView) view.findViewById(R.id.goodNum_text);
		shopNameView = (TextView) view.findViewById(R.id.shopname_text);
		billNumView = (TextView) view.findViewById(R.id.billNum_text);
		unreadBadge = (TextView) view.findViewById(R.id.message_badge);
		unreadBadgeAlt = (TextView) view.findViewById(R.id.message_badge_alt);
		deliveNumView = (TextView) view.findViewById(R.id.delive_badge);
		orderCountBadge = (TextView) view.findViewById(R.id.orders_badge);
		orderCountBadgeAlt = (TextView) view.findViewById(R.id.orders_badge_alt);

		layoutYjButtons = (LinearLayout) view.findViewById(R.id.yj_button);
		layoutYjHidden = (LinearLayout) view.findViewById(R.id.hidden_yj);
	}

	/**
	 * Handles the home-page reply. It stops both the loading dialog and the refresh spinner before
	 * checking the status, so neither stays on after a failed reply. On status "S" it stores the
	 * hotline link, rebuilds the card list and fills the screen for the current user type; on any
	 * other status it shows respMsg.
	 */
	private void handleHomePageResult(HashMap<String, String> map) {
		this.dismissLoading();
		refreshLayout.setRefreshing(false);
		if ((map.containsKey("transStat")) && ("S".equals(map.get("transStat")))) {
			// Stored for the hotline buttons in onClick; an absent or null value leaves it empty.
			hotLineUrl = map.get("hotLineUrl") == null ? "" : map.get("hotLineUrl");
			showGetCode = map.get("showGetCode");
			// The list is cleared and refilled in place rather than replaced, so cardList stays
			// the same object that onItemClick reads.
			cardList.clear();
			cardList.addAll((List<Map<String, String>>) new Gson().fromJson(map.get("cardList"),
					new TypeToken<List<Map<String, String>>>() {
					}.getType()));
			List<String> cardRows = new ArrayList<String>();
			for (Map<String, String> card : cardList) {
				cardRows.add(card.get("cardName") + "　￥" + card.get("price") + "　剩余" + card.get("count"));
			}
			// A new adapter is set on each reply, and the header rows added in initViews stay in
			// place.
			cardListView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cardRows));
			if (UserSession.getInstance().getUserType().equals("2")) {

				layoutStatsPrimary.setVisibility(View.VISIBLE);
				layoutStatsSecondary.setVisibility(View.GONE);
				layoutMetricsPrimary.setVisibility(View.VISIBLE);
				layoutMetricsSecondary.setVisibility(View.GONE);

				// saleAmt is parsed before the try block, so a missing or non-numeric value throws
				// out of this method and the badges below are not updated.
				saleAmtView
						.setText("" + AmountFormat.format(Double.valueOf(map.get("saleAmt")).doubleValue()));
				orderNumView.setText("" + map.get("orderNum"));
				goodNumView.setText("" + map.get("goodNum"));

				// In this branch the order badges use orderNum1, while orderNum fills the order
				// count text. The other branch uses orderNum for the badge.
				String orderNumString = map.get("orderNum1");

				shopNameView.setText("" + map.get("cmpsName"));
				// Each count below shows its badge with the number when the count parses to more
				// than zero, and otherwise hides the badge with INVISIBLE. For example, "3" shows
				// "3" and "0" hides it. The first missing or non-numeric count ends the block,
				// leaving that badge and the later ones as they were.
				try {
					if (Integer.valueOf(orderNumString).intValue() > 0) {
						orderCountBadge.setVisibility(View.VISIBLE);
						orderCountBadge.setText("" + orderNumString);
						orderCountBadgeAlt.setVisibility(View.VISIBLE);
						orderCountBadgeAlt.setText("" + orderNumString);
					} else {
						orderCountBadge.setVisibility(View.INVISIBLE);
						orderCountBadgeAlt.setVisibility(View.INVISIBLE);
					}

					String unreadMessNumString = map.get("unReadMessNum");
					if (Integer.valueOf(unreadMessNumString).intValue() > 0) {
						unreadBadge.setVisibility(View.VISIBLE);
						unreadBadgeAlt.setVisibility(View.VISIBLE);
						unreadBadge.setText("" + unreadMessNumString);
						unreadBadgeAlt.setText("" + unreadMessNumString);
					} else {
						unreadBadge.setVisibility(View.INVISIBLE);
						unreadBadgeAlt.setVisibility(View.INVISIBLE);
					}

					String billNumString = map.get("billNum");
					if (Integer.valueOf(billNumString).intValue() > 0) {
						billNumView.setVisibility(View.VISIBLE);
						billNumView.setText("" + billNumString);
					} else {
						billNumView.setVisibility(View.INVISIBLE);
					}

					String deliveNumString = map.get("deliveNum");
					if (Integer.valueOf(deliveNumString).intValue() > 0) {
						deliveNumView.setVisibility(View.VISIBLE);
						deliveNumView.setText("" + deliveNumString);
					} else {
						deliveNumView.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				layoutStatsSecondary.setVisibility(View.VISIBLE);
				layoutStatsPrimary.setVisibility(View.GONE);
				String orderNumString = map.get("orderNum");
				layoutMetricsSecondary.setVisibility(View.VISIBLE);
				layoutMetricsPrimary.setVisibility(View.GONE);

				// tgSaleAmt is formatted through AmountFormat, while tgCommAmt and tsSaleAmt are
				// shown as sent.
				tgSaleAmtView.setText(
						"" + AmountFormat.format(Double.valueOf(map.get("tgSaleAmt")).doubleValue()));
				commAmtView.setText("" + map.get("tgCommAmt"));
				tsSaleAmtView.setText("" + map.get("tsSaleAmt"));

				// Concatenating with "" turns an absent flag into "null", so only the exact value
				// "1" shows the commission buttons.
				if ((map.get("yjButton") + "").equals("1")) {
					layoutYjButtons.setVisibility(View.VISIBLE);
					layoutYjHidden.setVisibility(View.GONE);
					commissionButton.setVisibility(View.VISIBLE);
				} else {
					layoutYjButtons.setVisibility(View.GONE);
					layoutYjHidden.setVisibility(View.INVISIBLE);
					commissionButton.setVisibility(View.GONE);
				}

				shopNameView.setText("" + map.get("cmpsName"));
				// Same badge rules as the branch above, except that the order badges read
				// orderNum.
				try {
					if (Integer.valueOf(orderNumString).intValue() > 0) {
						orderCountBadge.setVisibility(View.VISIBLE);
						orderCountBadge.setText("" + orderNumString);
						orderCountBadgeAlt.setVisibility(View.VISIBLE);
						orderCountBadgeAlt.setText("" + orderNumString);
					} else {
						orderCountBadge.setVisibility(View.INVISIBLE);
						orderCountBadgeAlt.setVisibility(View.INVISIBLE);
					}

					String unreadMessNumString = map.get("unReadMessNum");
					if (Integer.valueOf(unreadMessNumString).intValue() > 0) {
						unreadBadge.setVisibility(View.VISIBLE);
						unreadBadgeAlt.setVisibility(View.VISIBLE);
						unreadBadge.setText("" + unreadMessNumString);
						unreadBadgeAlt.setText("" + unreadMessNumString);
					} else {
						unreadBadge.setVisibility(View.INVISIBLE);
						unreadBadgeAlt.setVisibility(View.INVISIBLE);
					}

					String billNumString = map.get("billNum");
					if (Integer.valueOf(billNumString).intValue() > 0) {
						billNumView.setVisibility(View.VISIBLE);
						billNumView.setText("" + billNumString);
					} else {
						billNumView.setVisibility(View.INVISIBLE);
					}

					String deliveNumString = map.get("deliveNum");
					if (Integer.valueOf(deliveNumString).intValue() > 0) {
						deliveNumView.setVisibility(View.VISIBLE);
						deliveNumView.setText("" + deliveNumString);
					} else {
						deliveNumView.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			showMessageDialog(this.getActivity(), "" + map.get("respMsg"), "提示", 100, "确认");
		}
	}

	/**
	 * Handles the checkGoodReceive reply. On status "S", a confirmReceive of "0" opens
	 * SureOrderNumActivity with the receipt date, deliveryType and the parsed goods list. Any
	 * other value, an absent key included, opens CaptureActivity instead. A failed status shows
	 * respMsg.
	 */
	private void handleGoodReceiveResult(HashMap<String, String> map) {
		Intent intent = null;
		this.dismissLoading();
		if ((map.containsKey("transStat")) && ("S".equals(map.get("transStat")))) {
			try {

				String confirmReceive = "" + map.get("confirmReceive");
				String goodReceiveDate = "" + map.get("goodReceiveDate");
				// Each value is concatenated with "", so an absent key becomes the text "null". In
				// that case confirmReceive differs from "0", and goodReceiveDate is passed on as
				// "null".
				String goodsDueListString = "" + map.get("goodsDueChargeList");

				ArrayList<SureGoodsBean> goodsList = new ArrayList<SureGoodsBean>();

				if (!TextUtils.isEmpty((goodsDueListString))) {
					Gson gson = new Gson();
					// The inner try keeps a bad or absent goods list from stopping navigation: on
					// a parse failure goodsList stays empty and the next screen still opens.
					try {
						goodsList.addAll((List<SureGoodsBean>) gson.fromJson(new JSONArray(goodsDueListString).toString(),
								new SureGoodsTypeToken(this).getType()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (confirmReceive.equals("0")) {
					intent = new Intent(this.getActivity(), SureOrderNumActivity.class);
					intent.putExtra("goodReceiveDate", goodReceiveDate);
					intent.putExtra("deliveryType", deliveryType);
					intent.putParcelableArrayListExtra("foodlist", goodsList);
					this.startActivity(intent);
				} else {
					intent = new Intent(this.getActivity(), CaptureActivity.class);
					this.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showMessageDialog(this.getActivity(), "" + map.get("respMsg"), "提示", 100, "确认");
		}
	}

	/**
	 * Stops both progress indicators when a request fails, so neither the dialog nor the swipe
	 * spinner is left running.
	 */
	@Override
	protected void onRequestError() {
		super.onRequestError();
		this.dismissLoading();
		refreshLayout.setRefreshing(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// context is set before initViews, which depends on it.
		context = this.getActivity();
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		initViews(view);
		return view;
	}

	/**
	 * Hands the camera permission to the com.a.a.e chain together with a CameraPermissionCallback
	 * for this fragment. That callback's a method sets deliveryType to "2" and sends the receipt
	 * request, the same steps onClick takes when its check passes.
	 */
	public void requestCameraPermission() {
		com.a.a.e.a(this.getActivity()).a("android.permission.CAMERA").a(new CameraPermissionCallback(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context is re-read from getActivity at several lifecycle points, so the handlers use the
		// activity that is currently attached.
		context = this.getActivity();
	}

	/**
	 * Each dialog id sends the user to set up a missing prerequisite. 666 starts the screen for
	 * a result under that same code. 11111 marks the bank card screen as opened from payment.
	 */
	@Override
	public void dialogCancel(int dialogId) {
		switch (dialogId) {
		// Ids 13, 14 and 11111 are the ones onClick posts from the pay code button; any other id
		// does nothing here.
		case 13:
			this.startActivity(new Intent(context, RealNameActivity.class));
			break;
		case 14:
			this.startActivity(new Intent(context, ResetTranPwdActivity.class));
			break;
		case 666:
			this.startActivityForResult(new Intent(context, ResetTranPwdActivity.class), 666);
			break;
		case 11111:
			Intent intent = new Intent(context, AddBankCardActivity.class);
			intent.putExtra("isFromPayMoney", true);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	public void dialogOK(int dialogId) {
		// Runs the base handling first, then opens BarCodePayActivity for ids 11111 and 666. Other
		// ids get only the base handling.
		super.dialogOK(dialogId);
		if (11111 == dialogId) {
			this.startActivity(new Intent(context, BarCodePayActivity.class));
		}
		if (666 == dialogId) {
			this.startActivity(new Intent(context, BarCodePayActivity.class));
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		context = this.getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The home page is reloaded with a loading dialog on each resume, so the data is fresh
		// after returning from any screen opened here.
		showFirstTimeGuide = preferences.getBoolean("isFirstTime", true);
		this.requestHomePage(true);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.message_status:
		case R.id.home_message_button:
			intent = new Intent();
			intent.setClass(context, MessageActivity.class);

			this.startActivity(intent);
			break;
		case R.id.orders_btns:
		case R.id.home_orders_button:
			intent = new Intent();
			intent.setClass(context, OrderManagerActivity.class);

			this.startActivity(intent);
			break;
		case R.id.order_btn:
			intent = new Intent();
			intent.setClass(context, InvoiceManagerActivity.class);
			this.startActivity(intent);
			break;
		case R.id.sureorders_btns:
		case R.id.sureorders_btn:
			// When this check on the activity and the camera permission returns true, deliveryType
			// is set and the receipt request goes out at once. Otherwise requestCameraPermission
			// takes over.
			if (com.a.a.e.a(this.getActivity(), "android.permission.CAMERA")) {
				deliveryType = "2";
				this.requestGoodReceive();
			} else {
				this.requestCameraPermission();
			}
			break;
		case R.id.commission_button:
			intent = new Intent();
			intent.setClass(context, CommissionManagerActivity.class);
			this.startActivity(intent);
			break;
		case R.id.performance_button:
			intent = new Intent();
			intent.setClass(context, PerformanceQueryActivity.class);
			this.startActivity(intent);
			break;
		case R.id.home_product_button:
			intent = new Intent();
			intent.setClass(context, RecieveManagerActivity.class);
			this.startActivity(intent);
			break;
		case R.id.home_paycode_button:
			// 付款码：先补齐缺少的实名认证、交易密码；未绑卡时可直接付款或去绑卡
			UserSession session = UserSession.getInstance();
			// The checks run in order and stop at the first missing step. For example, a user with
			// a cert id and pay password flag "1" but bind card flag "0" gets the dialog with id
			// 11111.
			if (TextUtils.isEmpty(session.getCertId())) {
				showDialogOKCancel(context, "您尚未实名认证，是否去认证？", "提示", 13, "取消", "去认证", false);
			} else if (!"1".equals(session.getPayPwdFlg())) {
				showDialogOKCancel(context, "您尚未设置交易密码，是否去设置？", "提示", 14, "取消", "去设置", false);
			} else if (!"1".equals(session.getBindCardFlag())) {
				showDialogOKCancel(context, "您尚未绑定银行卡，是否去绑卡？", "提示", 11111, "直接付款", "去绑卡", false);
			} else {
				this.startActivity(new Intent(context, BarCodePayActivity.class));
			}
			break;
		case R.id.home_set_button:
			// A link ending in ExternalJump=true opens through an ACTION_VIEW intent. Any other
			// value, an empty one included, loads in WebviewActivity under the "url" extra.
			if (hotLineUrl.endsWith("ExternalJump=true")) {
				Uri uri = Uri.parse(hotLineUrl);
				this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else {
				intent = new Intent();
				intent.putExtra("url", "" + hotLineUrl);
				intent.setClass(context, WebviewActivity.class);
				this.startActivity(intent);
			}
			break;
		case R.id.home_set_buttons:
			// 热线
			if (hotLineUrl.endsWith("ExternalJump=true")) {
				Uri uri = Uri.parse(hotLineUrl);
				this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else {
				intent = new Intent();
				intent.putExtra("url", "" + hotLineUrl);
				intent.setClass(context, WebviewActivity.class);
				this.startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onExchange(HashMap<String, String> map, int requestCode) {
		if (requestCode == 48) {
			this.handleHomePageResult(map);
		} else if (requestCode == 205) {
			this.handleGoodReceiveResult(map);
		} else if (requestCode == 229) {
			this.handleReceiveDateResult(map);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Maps the tapped row to its card by skipping the two header rows; for example, position 2
		// is cardList index 0. ActivityBuyCard opens with the card's cardSeq only when count is
		// present and above zero, and a non-numeric count throws from Integer.valueOf.
		int i = position - 2;
		if (cardList.get(i).get("count") != null && Integer.valueOf(cardList.get(i).get("count")).intValue() > 0) {
			Intent intent = new Intent();
			intent.setClass(this.getActivity(), ActivityBuyCard.class);
			intent.putExtra("productSeq", cardList.get(i).get("cardSeq"));
			this.startActivity(intent);
		}
	}

	/**
	 * Left empty: the SwipeRefreshLayout is wired to HomeRefreshListener, and nothing in this
	 * class calls this method or onLoadMore.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

}
