/*
 * Shows a paged list of VIP purchase records fetched from the pay endpoint. initview wires up the
 * list, adapter, divider and listeners, then calls initData to send a signed request for the
 * current page. The reply comes back through onExchange, and dealWithData merges it into the
 * shared cardInfolist. The pageNum and isEnd fields are shared with the refresh and load-more
 * listeners and decide which page is fetched next and whether more pages are expected.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velrorel.R;
import com.velrorel.adapter.VipRecordAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.VipRecordBean;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class VipRecordActivity extends BaseActivity {
	
	SuperRecyclerView mRecyclerView;
	
	/**
	 * The adapter renders this list directly. It is cleared only when page 1 succeeds and
	 * otherwise only appended to.
	 */
	private ArrayList<VipRecordBean> cardInfolist = new ArrayList<>();
	
	private VipRecordAdapter mMyAdapter;
	
	/**
	 * Set true once a page returns fewer than 10 rows, or none. Refresh resets it to false.
	 */
	Boolean isEnd = false;
	
	/**
	 * Advances only after a full page arrives, so a short page keeps the same number.
	 */
	int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vip_record);
		initview();
	}

	private void initview() {
		findViewById(R.id.iv_back).setOnClickListener(new VipRecordBackClickListener(this));
		mRecyclerView = (SuperRecyclerView) findViewById(R.id.vip_check_recycler_view);
		mMyAdapter = new VipRecordAdapter(this,cardInfolist,new VipRecordItemClickListener(this));
		mRecyclerView.setAdapter(mMyAdapter);
		VipRecordLayoutManager mLayoutManager = new VipRecordLayoutManager(this,context, LinearLayoutManager.VERTICAL,
				false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// 为每行添加分割线
		mRecyclerView
				.addItemDecoration(new DividerItemDecoration(context, R.drawable.recycler_divider_20));
		mRecyclerView.getSwipeToRefresh().setColorSchemeResources(
				R.color.app_default);
		mRecyclerView.setRefreshListener(new VipRecordRefreshListener(this));
		mRecyclerView.setupMoreListener(new VipRecordLoadMoreListener(this), 1);
		initData();
	}

	/**
	 * pageSize is fixed at 10, which dealWithData relies on when it treats more than 9 rows as a
	 * full page. Handler type 245 tags the reply so onExchange routes it to dealWithData.
	 */
	final void initData() {
		this.dialogRemind("加载中，请稍候", false);
		String[][] params = new String[5][2];
		params[0][0] = "merId";
		params[0][1] = ApiConfig.MER_ID;
		params[1][0] = "userId";
		params[1][1] = UserSession.getInstance().getUserId();
		params[2][0] = "pageNum";
		params[2][1] = pageNum + "";
		params[3][0] = "pageSize";
		params[3][1] = "10";
		params[4][0] = "chkValue";
		// The check value is the MD5 of merId, userId, pageNum and pageSize, then the sign key,
		// joined with no separators and upper-cased.
		String temp = (params[0][1] + params[1][1] + params[2][1]
				+ params[3][1] + ApiConfig.SIGN_KEY);
		params[4][1] = md5(temp).toUpperCase();
		String newparams = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("queryBuyVipList", ApiConfig.PAY_URL,
				newparams, "post", null, 245, 20000);

	}

	@Override
	public void onExchange(HashMap<String, String> resultBean, int handlertype) {
		// Progress indicators and the dialog are cleared for every handler type before dispatch.
		mRecyclerView.setRefreshing(false);
		mRecyclerView.hideMoreProgress();
		dialogDismiss();
		switch (handlertype) {
		case 245:
			dealWithData(resultBean);
			break;

		default:
			break;
		}
	}

	private void dealWithData(HashMap<String, String> resultBean) {
		mRecyclerView.setRefreshing(false);
		mRecyclerView.hideMoreProgress();
		dialogDismiss();
		// Only a transStat of "S" counts as success. Anything else shows respMsg in a dialog and
		// leaves the list unchanged.
		if (resultBean.containsKey("transStat")
				&& "S".equals(resultBean.get("transStat"))) {
			// Page 1 comes from the first load or a refresh, so its rows replace rather than
			// extend the list.
			if(pageNum == 1){
				cardInfolist.clear();
			}
			List<VipRecordBean> mLstDatas = new ArrayList<>(); 
			String jsonlist = resultBean.get("userVipRefList");
			if (!TextUtils.isEmpty(jsonlist)) {
				Gson gson = new Gson();
				try {
					JSONArray jsonarr = new JSONArray(jsonlist);
					// A parse failure is caught, so mLstDatas stays empty and the page is treated
					// as having no rows.
					mLstDatas = gson.fromJson(jsonarr.toString(),new VipRecordListType(this).getType());
					cardInfolist.addAll(mLstDatas);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// For example, 10 rows on page 1 set isEnd false and pageNum 2. Four rows set isEnd
			// true with pageNum unchanged. Zero rows on page 3 show the later-page toast and end
			// paging.
			if (mLstDatas.size() == 0) {
				if(pageNum == 1){
					showToast(this, "暂无数据", 2000);
				}else{
					showToast(this, "加载完毕", 2000);
				}
				isEnd = true;
			} else if (mLstDatas.size() > 9) {
				isEnd = false;
				pageNum = pageNum + 1;
			} else {
				isEnd = true;
			}
			mMyAdapter.notifyDataSetChanged();
		} else {
			showDialogOK(context, "" + resultBean.get("respMsg"),
					"提示", 100, "确认");
		}
	}

	/**
	 * Clears the dialog and both list spinners so the list is not left loading after a failed
	 * request.
	 */
	@Override
	protected void httpError() {

		super.httpError();
		dialogDismiss();
		mRecyclerView.setRefreshing(false);
		mRecyclerView.hideMoreProgress();
	}

}
