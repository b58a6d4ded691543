/*
 * Shows the result of a pickup verification from the intent extras. A type of "1" shows the
 * success image and title, and any other value shows the failure image with respMsg as the reason.
 * Both the back arrow and the confirm view only close the screen.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

public class ConfirmResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_result);
		initView();
	}

	private void initView() {
		findViewById(R.id.textView_title_left_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageView h_result_img = (ImageView)findViewById(R.id.h_result_img);
		TextView h_result_title = (TextView) findViewById(R.id.h_result_title);
		TextView h_result_reason = (TextView) findViewById(R.id.h_result_reason);
		
		TextView fences_confirm_confirm = (TextView) findViewById(R.id.fences_confirm_confirm);
		
		String type = getIntent().getStringExtra("type");
		// The reason line is hidden on success and shown on failure, prefixed with "失败原因：".
		if (type.equals("1")) {
			h_result_img.setBackgroundResource(R.drawable.fence_success);
			h_result_title.setText("验证通过，取件成功");
			h_result_reason.setVisibility(View.GONE);
		}else{
			h_result_img.setBackgroundResource(R.drawable.fence_fail);
			h_result_title.setText("取件失败");
			h_result_reason.setText("失败原因："+getIntent().getStringExtra("respMsg"));
			h_result_reason.setVisibility(View.VISIBLE);
		}
		
		
		fences_confirm_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
