/*
 * Shows one day's sales detail, three totals and a list of goods sold, for the date passed in the
 * "recievedate" extra. initView builds the title from that date, wires up the list,
 * swipe-to-refresh and load-more, then calls initData, which posts queryRecentSaleDetail under
 * request code 246. The reply comes back through onExchange to dealWithData. dealWithData fills
 * the totals, replaces the contents of saledatalist from the goodSaleList JSON and notifies the
 * adapter. httpError and dealWithData both stop the refresh and load-more indicators so neither
 * stays spinning.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.SaleDetailAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.SaledataDetailBean;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 
 * (近日销售明细)
 */
public class SaleDataDetailActivity  extends BaseActivity {

	SuperRecyclerView mRecyclerView;

	private SaleDetailAdapter mMyAdapter;

	private TextView tv_customNum;// 总客数

	private TextView tv_dayAmount;// 收入明细

	Boolean isEnd = false;
	int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saledetale_layout);
		initView();

	}


	private TextView tv_ordernum;// 订单数

	private void initView() {
		tv_dayAmount = (TextView) findViewById(R.id.tv1);
		tv_ordernum = (TextView) findViewById(R.id.tv2);
		tv_customNum = (TextView) findViewById(R.id.tv3);
		TextView tv_detailtitle = (TextView) findViewById(R.id.actionbar_tv_title);

		// Prefixing "" turns a missing extra into the text "null" rather than a null reference.
		// The title splits the string into its first four characters, the next two and the rest,
		// joined by dots.
		String recievedate = "" + getIntent().getStringExtra("recievedate");

		// 标题显示日期
		tv_detailtitle.setText(recievedate.substring(0, 4) + "." + recievedate.substring(4, 6) + "." + recievedate.substring(6));

		// 返回键
		findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});

		mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
		
		// The adapter is handed saledatalist, which dealWithData later refills in place; the item
		// click listener does nothing.
		mMyAdapter = new SaleDetailAdapter(this, saledatalist, new OnItemClickListener() {
					@Override
					public void onItemClick(View view, String position) {
					}
				});
		mRecyclerView.setAdapter(mMyAdapter);
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false) {
		};
		mRecyclerView.setLayoutManager(layoutManager);

		// linearlayout和gridview的 分割线
		mRecyclerView.addItemDecoration(new DividerItemDecoration(context,
				R.drawable.divideline_img));

		mRecyclerView.setupMoreListener(new OnMoreListener() {
			@Override
			public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
					int maxLastVisiblePosition) {
				// Both branches only hide the load-more progress, so reaching the end of the list
				// sends no further request.
				if (isEnd) {
					mRecyclerView.hideMoreProgress();
				} else {
					mRecyclerView.hideMoreProgress();
				}

			}
		}, 1);
		mRecyclerView.getSwipeToRefresh().setColorSchemeResources(
				R.color.main_color);
		// Setup refresh listener which triggers new data loading
		mRecyclerView
				.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// A pull-to-refresh resets the paging fields and reloads without a
						// blocking dialog, since the swipe spinner already shows progress.
						isEnd = false;
						pageNum = 1;
						initData(false);// 重新从界面到服务器刷新数据。
					}
				});// 刷新的实时监听器

		initData(false);
	};


	@Override
	protected void httpError() {
		super.httpError();

		// On a failed request, closing the dialog and both indicators keeps the screen from
		// staying in a loading state.
		dialogDismiss();

		mRecyclerView.setRefreshing(false);
		mRecyclerView.hideMoreProgress();

	}

	/**
	 * 初始化数据
	 */
	final void initData(Boolean isFromRemind) {

		// Only true shows a blocking dialog; each call in this class passes false.
		if (isFromRemind) {
			dialogRemind("加载中，请稍候", false);
		}

		String[][] data = new String[4][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;

		data[1][0] = "userId";
		data[1][1] = UserSession.getInstance().getUserId();// 用户id

		data[2][0] = "receiveDate";
		// Appending "" gives the same null-to-"null" conversion as the title.
		data[2][1] = getIntent().getStringExtra("recievedate") + "";

		data[3][0] = "chkValue";
		// chkValue is the uppercased md5 of merId, userId, receiveDate and md5Key, concatenated in
		// that order.
		data[3][1] = md5(data[0][1] + data[1][1] + data[2][1] + ApiConfig.md5Key).toUpperCase();

		String toJsonMap = getHttpStringNewHttp(data);
		// Request code 246 routes the reply to dealWithData.
		sendAsyncHttpRequestPayUrl("queryRecentSaleDetail", ApiConfig.payUrl, toJsonMap, "post", null, 246, 20000);

	}

	@Override
	public void onExchange(HashMap<String, String> mOut, int requestCode) {

		dialogDismiss();
		switch (requestCode) {
		case 246: // 销售数据详情
			dealWithData(mOut);
			break;
		default:
			break;
		}

	}

	/**
	 * Initialized when the activity is constructed, before onCreate, so it already exists when
	 * initView hands it to the adapter.
	 */
	private ArrayList<SaledataDetailBean> saledatalist = new ArrayList<SaledataDetailBean>();

	/**
	 * 处理销售明细返回结果
	 */
	private void dealWithData(HashMap<String, String> mOut) {
		dialogDismiss();
		mRecyclerView.hideMoreProgress();
		mRecyclerView.setRefreshing(false);

		String transStat = mOut.get("transStat");// 交易结果状态
		// Success requires transStat "S". Totals are shown via "" + value, so a missing key
		// displays "null".
		if (mOut.containsKey("transStat") && "S".equals(transStat)) {

			tv_dayAmount.setText("" + mOut.get("totalAmt"));
			tv_ordernum.setText("" + mOut.get("orderNum"));
			tv_customNum.setText("" + mOut.get("customNum"));

			// Cleared before parsing so that each reply replaces the list instead of appending to
			// it.
			saledatalist.clear();

			String orderlist = mOut.get("goodSaleList");
			List<SaledataDetailBean> salebeanlist = new ArrayList<SaledataDetailBean>();

			if (!TextUtils.isEmpty(orderlist)) {

				Gson gson = new Gson();
				TypeToken<List<SaledataDetailBean>> mToken = new TypeToken<List<SaledataDetailBean>>() {
				};

				// goodSaleList is parsed by JSONArray, and its text is then given to Gson with the
				// TypeToken for a list of SaledataDetailBean. Any parse failure is logged and
				// leaves the list empty, while the totals already set stay shown.
				try {

					JSONArray jsonArray = new JSONArray(orderlist);

					salebeanlist = gson.fromJson(jsonArray.toString(),mToken.getType());

					if (salebeanlist.size() > 0) {

						saledatalist.addAll(salebeanlist);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Called whether or not parsing succeeded, so an empty or unparsable list clears the
			// display.
			mMyAdapter.notifyDataSetChanged();

		} else {
			// On failure the server's respMsg is shown in a dialog.
			showDialogOK(context, "" + mOut.get("respMsg"),
					"提示", 100, "确认");
		}

	}

}
