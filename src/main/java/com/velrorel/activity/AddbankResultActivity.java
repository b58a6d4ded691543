/*
 * Shows the outcome of a card binding: a type extra of 1 shows the success image and text, and any
 * other value shows the failure image with the respMsg extra as the reason. The header button and
 * the back key both just finish the page.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;

public class AddbankResultActivity extends BaseActivity {

	String formtype;
	
	private void initView(){
		// Prefixing with an empty string turns a missing formtype extra into the text null, so the
		// equals checks below never meet a null.
		formtype=""+getIntent().getStringExtra("formtype");
		TextView head_title = (TextView) findViewById(R.id.head_title);
		final TextView tv_aliResult =(TextView) findViewById(R.id.tv_aliResult);
		TextView tv_failure =(TextView) findViewById(R.id.tv_failure);
		findViewById(R.id.head_it_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(formtype.equals("1")){
						 finish();
						
					}else{
							finish();
					
					}
			}
		});
		head_title.setText("绑卡结果");
	  ImageView img=	(ImageView) findViewById(R.id.img);
	 
	  // AddBankCardActivity passes type 1 here after a successful bind.
	  if(getIntent().getStringExtra("type").equals("1")){//成功
		  img.setBackgroundResource(R.drawable.accountresult_ok);
		  tv_aliResult.setText("绑卡成功");
	  }else{
		  img.setBackgroundResource(R.drawable.accountresult_failed);
		  tv_aliResult.setText("绑卡失败");
		  tv_failure.setText("失败原因："+getIntent().getStringExtra("respMsg"));
		  tv_failure.setVisibility(View.VISIBLE);
	  }
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_alipayresult);
		initView();

	}
	
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key is consumed by returning true after finishing; any other key goes to
			// the default handling.
			boolean onKeyDown = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			
				if(formtype.equals("1")){
					 finish();
				}else{
						finish();
				}
				 onKeyDown = true;
			}else{
				onKeyDown =  super.onKeyDown(keyCode, event);
			}
			return onKeyDown;
		}
	

	
}
