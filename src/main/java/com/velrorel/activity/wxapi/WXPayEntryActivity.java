/*
 * Receives payment results through the IWXAPI created with ApiConfig.WX_APP_ID: onCreate and
 * onNewIntent pass the launching intent to api.handleIntent, which calls back onReq or onResp. On
 * a successful payment result, payTag chooses between setting PaywaysActivity.wxpaysuccess and
 * opening PaySuccess; a failed result shows a toast, and both paths close this screen. A separate
 * reply with code 226 either returns to MainActivity or shows the server message.
 */
package com.velrorel.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.f.b.a.b.BaseReq;
import com.f.b.a.b.BaseResp;
import com.f.b.a.f.IWXAPI;
import com.f.b.a.f.IWXAPIEventHandler;
import com.f.b.a.f.WXAPIFactory;
import com.velrorel.R;
import com.velrorel.activity.BaseActivity;
import com.velrorel.activity.ChargeWaysActivity;
import com.velrorel.activity.MainActivity;
import com.velrorel.activity.PaySuccess;
import com.velrorel.activity.PaywaysActivity;
import com.velrorel.net.http.config.ApiConfig;

import java.util.HashMap;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private TextView tvOrderTime;
    private TextView tvOrderNo;
    private TextView tvMoney;
    private RelativeLayout mLayout;
    
    private IWXAPI api;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paysuccess);
        
		api = WXAPIFactory.createWXAPI(this, ApiConfig.WX_APP_ID);
		api.handleIntent(getIntent(), this);
        
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest launch before it is handled again.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5：微信支付结果
		if(resp.getType() == 5){
			// errCode 0 is the only success; every other value gets the same toast and closes the
			// screen.
			if(resp.errCode == 0){
				//成功
				if(payTag.equals("2")){
					//支付
					PaywaysActivity.wxpaysuccess = "1";
				} else if(payTag.equals("1")){
					//充值
					Intent intent = new Intent(WXPayEntryActivity.this,PaySuccess.class);
					intent.putExtra("issuccess", true);
					intent.putExtra("respMsg", "\u652f\u4ed8\u6210\u529f");
					
					// Banner extras are added only when ChargeWaysActivity holds a banner entity;
					// otherwise PaySuccess gets just the status and message.
					if(ChargeWaysActivity.mBannerListEntity != null){
						intent.putExtra("picUrl", ""+ChargeWaysActivity.mBannerListEntity.getIcon());
						intent.putExtra("picClick", ""+ChargeWaysActivity.mBannerListEntity.getUrl());
					}
					startActivity(intent);
				}
				
				// A payTag other than "1" or "2" still closes the screen with no further action.
				finish();
				
			} else {
				
				Toast.makeText(this, "\u4f60\u53d6\u6d88\u4e86\u652f\u4ed8", Toast.LENGTH_SHORT).show();
				
				finish();
				
			}
		}
		
	}

	@Override
	public void onExchange(HashMap<String, String> map, int responseCode) {
		dialogDismiss();
		switch (responseCode) {
		// Only response code 226 is handled; the dialog is dismissed for any code.
		case 226:
			//接收到返回信息  充值信息  的处理
			dealWithChargeInfo(map);
			break;
		}
	}
	
	@Override
	protected void httpError() {
		super.httpError();
		dialogDismiss();
		finish();
	}
	
	/**
	 * 接收到返回信息  充值信息  的处理
	 * @param map
	 */
	private void dealWithChargeInfo(HashMap<String, String> map) {
		dialogDismiss();
		//判断参数是否成功
		if (map.containsKey("transStat")&&"S".equals(map.get("transStat"))) {
			//跳到MainActivity
			Intent intent = new Intent(WXPayEntryActivity.this,MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task, removing
			// the screens above it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else {
			//失败
			Toast.makeText(this, ""+map.get("respMsg"), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

}
