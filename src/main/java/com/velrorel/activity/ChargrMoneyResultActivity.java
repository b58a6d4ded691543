/*
 * Shows the outcome of a recharge. A "type" extra of "1" shows the success image and text, and any
 * other value shows the failure image with the respMsg extra as the reason. The home button and
 * the back key both just finish the activity.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

public class ChargrMoneyResultActivity extends Activity {
	/**
	 * Read from the "fromfood" extra. Both branches that test it call finish, so its value changes
	 * nothing.
	 */
	boolean mFromfood;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chargemoney_result);
		initView();
	}

	private void initView() {
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		TextView tv_result = (TextView) findViewById(R.id.tv_result);
		TextView tv_reason = (TextView) findViewById(R.id.tv_reason);
		mFromfood = getIntent().getBooleanExtra("fromfood", false);
		findViewById(R.id.tv_backtohome).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mFromfood) {
					finish();
				}else {
					finish();
				}
			}
		});
		tv_title.setText("充值结果");
		ImageView iv_result = (ImageView) findViewById(R.id.iv_result);
		// A missing "type" extra makes this call throw NullPointerException. ChargeWaysActivity
		// passes "0".
		if (getIntent().getStringExtra("type").equals("1")) {
			iv_result.setBackgroundResource(R.drawable.result_success);
			tv_result.setText("充值成功");
		}else {
			iv_result.setBackgroundResource(R.drawable.result_failed);
			tv_result.setText("充值失败");
			tv_reason.setText("失败原因：" + getIntent().getStringExtra("respMsg"));
			tv_reason.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		
			case KeyEvent.KEYCODE_BACK:
				if (mFromfood) {
					finish();
				}else {
					finish();
				}
				
				// Returning true consumes the back key, so the superclass never handles it.
				return true;

			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
