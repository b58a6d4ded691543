/*
 * Shows the user's commission summary and monthly commission list, reloading both from the pay
 * server each time the screen resumes. initData signs the request and sends it with request code
 * 259. onExchange routes that reply to dealWithData, which fills the amount labels, the withdraw
 * button and the RecyclerView list. The withdraw button opens withdrawal, or, when no card is
 * bound, leads through dialog 10010 to adding a bank card.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.MyCommissionAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.MyCommisionBean;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.ItemSelectListener;
import com.velrorel.view.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CommissionManagerActivity extends BaseActivity {

	private LinearLayoutManager lm;
	private MyCommissionAdapter myExtraMoneryAdapter;
	/**
	 * Shared with the adapter, so dealWithData refills this same list and notifies the adapter
	 * instead of replacing the list.
	 */
	private ArrayList<MyCommisionBean> datalist = new ArrayList<>();
	private RecyclerView recyclerView;
	private TextView mLl_nodata;
	private TextView tv_banlanceAmt;
	private TextView tv_commisonAmt;
	private TextView tv_commrate;
	private TextView tv_withdrawAmt;
	private TextView mTv_withdraw;
	private Boolean isEnd = false;
	private int pageNum = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commision);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume refreshes the amounts after the user returns from withdrawal or
		// card binding.
		initData(true);
	}

	private void initData(boolean showDialog) {
		if(showDialog){
			// 显示请稍后
			dialogRemind("加载中，请稍候", false);
		}

		String params[][] = new String[3][2];
		params[0][0] = "userId";
		params[0][1] = UserSession.getInstance().getUserId();
		params[1][0] = "type";
		params[1][1] = "";
		params[2][0] = "chkValue";
		// The check value is the upper-cased MD5 of userId, the empty type and ApiConfig.signKey
		// joined in that order, so changing any sent value means changing this string too.
		String inStr = params[0][1] + params[1][1] + ApiConfig.signKey;
		params[2][1] = md5(inStr).toUpperCase();

		String data = getHttpStringNewHttp(params);
		// 259 is the request code that onExchange matches to route the reply to dealWithData.
		sendAsyncHttpRequestPayUrl("getCommission" , ApiConfig.payUrl, data,
				"post", null, 259,20000);

	}

	@Override
	protected void httpError() {
		super.httpError();
		dialogDismiss();
	}

	private void initView() {
		//返回键
		findViewById(R.id.textView_title_left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//如果没有取到数据,显示为空
		mLl_nodata = (TextView) findViewById(R.id.tv_nodata);
		//找到RecyclerView对象
		recyclerView = (RecyclerView) findViewById(R.id.rv_commission);
		myExtraMoneryAdapter = new MyCommissionAdapter(this, datalist, new ItemSelectListener() {
			@Override
			public void onItemClick(int position, String ip) {

			}
		});
		//给RecycleView添加适配器
		recyclerView.setAdapter(myExtraMoneryAdapter);

		lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
			@Override
			public boolean canScrollVertically() {
				// 禁用RecycleView的滑动
				return false;
			}
		};
		recyclerView.setLayoutManager(lm);
		//添加分隔线
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, R.drawable.divider);
		recyclerView.addItemDecoration(dividerItemDecoration);


		//总收益
		tv_commisonAmt = (TextView) findViewById(R.id.tv_commisonAmt);
		//提现
		tv_withdrawAmt = (TextView)findViewById(R.id.tv_withdrawAmt);
		//余额
		tv_banlanceAmt = (TextView)findViewById(R.id.tv_banlanceAmt);
		//佣金率
		tv_commrate = (TextView)findViewById(R.id.tv_commrate);

		//提现按钮
		mTv_withdraw = (TextView) findViewById(R.id.tv_withdraw);

		mTv_withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A bind-card flag of "0" means no card is bound yet, so a confirm dialog with
				// code 10010 offers to add one instead of opening withdrawal.
				if(UserSession.getInstance().getBindCardFlag().equals("0")){
					showDialogOKCancel(CommissionManagerActivity.this, "您尚未绑定银行卡，是否去绑卡？", "提示", 10010, "确定", "取消", false);
				}else{
					Intent intent = new Intent(CommissionManagerActivity.this, MyWithdrawActivity.class);
					startActivity(intent);
				}

			}
		});
	}

	@Override
	public void dialogOK(int requestCode) {
		super.dialogOK(requestCode);
		if(requestCode == 10010){
			Intent intent = new Intent(this,AddBankCardActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onExchange(HashMap<String, String> map, int requestCode) {
		if(requestCode == 259){
			dialogDismiss();
			dealWithData(map);
		}

	}
	// 处理返回的数据
	private void dealWithData(HashMap<String, String> map) {
		dialogDismiss();

		// Only transStat "S" updates the screen; any other status shows respMsg in a dialog.
		if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
			try {
				// A missing sftx becomes the string "null", so the withdraw button is shown and
				// clickable only when the value is exactly "1".
				UserSession.getInstance().setWithdrawFlag(map.get("sftx")+"");
				if (UserSession.getInstance().getWithdrawFlag().equals("1")) {
					mTv_withdraw.setVisibility(View.VISIBLE);
					mTv_withdraw.setClickable(true);
				} else {
					mTv_withdraw.setVisibility(View.INVISIBLE);
					mTv_withdraw.setClickable(false);
				}
				// Double.valueOf throws on a missing or non-numeric amount; the catch then skips
				// the remaining labels, but the list below is still rebuilt.
				tv_commisonAmt.setText("￥ "
						+ com.velrorel.utils.AmountFormat.format(
						Double.valueOf(map.get("commisonAmt"))));
				tv_withdrawAmt.setText("￥ "
						+ com.velrorel.utils.AmountFormat.format(
						Double.valueOf(map.get("withdrawAmt"))));
				tv_banlanceAmt.setText("￥ "
						+ com.velrorel.utils.AmountFormat.format(
						Double.valueOf(map.get("banlanceAmt"))));
				tv_commrate.setText("*佣金=销售额×" + map.get("commrate") + "%");
			} catch (Exception e ) {
				e.printStackTrace();
			}

			// The list is cleared first, so a reply with no monthList, or one that cannot be
			// parsed, leaves it empty and shows the no-data text.
			datalist.clear();
			List<MyCommisionBean> oldData = new ArrayList<MyCommisionBean>();
			String monthListString = map.get("monthList");
			if(!TextUtils.isEmpty(monthListString))
			{
				Gson gson = new Gson();
				try {
					JSONArray jsonArray = new JSONArray(monthListString);
					oldData = gson.fromJson(jsonArray.toString(),new TypeToken<List<MyCommisionBean>>(){}.getType());
					if (oldData.size() > 0) {
						datalist.addAll(oldData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// On the first page an empty result shows "暂无数据", and isEnd marks that no more data
			// follows.
			if (oldData.size() == 0) {
				if (pageNum == 1) {
					showToast(this, "暂无数据", 2000);

				} else {
					showToast(this, "加载完毕", 2000);
				}
				isEnd = true;
			}


			if (datalist.size() == 0) {
				mLl_nodata.setVisibility(View.VISIBLE);
			} else {
				mLl_nodata.setVisibility(View.GONE);
			}

			myExtraMoneryAdapter.notifyDataSetChanged();
			
			

		} else {
			showDialogOK(context, map.get("respMsg") + "", "提示", 100, "确认");
		}
	}

}
