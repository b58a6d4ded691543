/*
 * Unbinds a bank card in two confirmed network steps. Once six or more characters are typed into
 * the password view, the transaction password is hashed with ApiConfig.md5Key and checked through
 * HttpManager. If the check succeeds, a confirm dialog with code 2 leads to the deleteBindCard
 * request for the payId passed in the Intent. If it fails, a dialog with code 1 offers "忘记密码",
 * which opens ResetTranPwdActivity. Both replies reach onSucess by RequestTag; a successful delete
 * swaps the main layout for the success layout, and the same button then returns to
 * MyCardActivity.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrorel.R;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.data.UserSession;
import com.velrorel.http.RequestTag;
import com.velrorel.http.HttpManager;
import com.velrorel.view.PasswordInputView;

import java.util.HashMap;

//解绑
public class ReleaseBoundActivity extends BaseActivity implements OnClickListener{
	
	Button 			 releaseBoundButton;
	private ImageView        releaseBoundImageViewBack;
	
	private PasswordInputView releaseBoundPassWordInputView;
	
	private LinearLayout      releaseBoundLinearLayoutMain;
	private LinearLayout      releaseBoundLinearLayoutSuccess;
	
	String passWord;
	Intent intent;
	/**
	 * Read once from the "payId" extra in onCreate and sent unchanged in the delete request.
	 */
	String payId;//解绑时所需要用到的卡号
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_bound);
		releaseBoundImageViewBack = (ImageView)findViewById(R.id.releaseBoundImageViewBack);
		releaseBoundPassWordInputView = (PasswordInputView)findViewById(R.id.releaseBoundPassWordInputView);
		releaseBoundButton = (Button)findViewById(R.id.releaseBoundButton);
		
		releaseBoundLinearLayoutMain = (LinearLayout)findViewById(R.id.releaseBoundLinearLayoutMain);
		releaseBoundLinearLayoutSuccess = (LinearLayout)findViewById(R.id.releaseBoundLinearLayoutSuccess);
		
		intent = getIntent();
		payId = intent.getStringExtra("payId");
		releaseBoundImageViewBack.setOnClickListener(this);
		releaseBoundButton.setOnClickListener(this);
		// The button starts disabled and in the unchecked colour, and stays that way until at
		// least six characters are entered.
		releaseBoundButton.setClickable(false);
		releaseBoundButton.setBackgroundColor(
				getResources().getColor(R.color.w_uncheck_bg));
		releaseBoundPassWordInputView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Reaching six characters makes the button active and also starts the password
				// check right away, without waiting for a tap.
				if(s.toString().length()>=6){
					releaseBoundButton.setClickable(true);
					releaseBoundButton.setBackgroundColor(
							getResources().getColor(R.color.w_check_bg));
					checkTransPwd();
				}else {
					releaseBoundButton.setClickable(false);
					releaseBoundButton.setBackgroundColor(
							getResources().getColor(R.color.w_uncheck_bg));
				}
			}
		});
		
		
		
	}
	
	/**
	 * 校验交易密码
	 */
	@SuppressWarnings("unchecked")
	final void checkTransPwd() {
		passWord = releaseBoundPassWordInputView.getText()
				.toString().trim();
		dialogRemind("交易密码验证中，请稍候", false);// 提示信息

		@SuppressWarnings("rawtypes")
		HashMap paramMap = new HashMap();
		paramMap.put("userMp", UserSession.getInstance().getUserMp());
		// The password is sent as the upper-cased md5 of the typed text plus the shared key,
		// together with the phone number from UserSession.
		paramMap.put("transPwd", md5(passWord+ ApiConfig.md5Key).toUpperCase());
		HttpManager.getInstance().request("checkTransPwd", paramMap, serviceHelperDelegate,
				RequestTag.CHECKTRANSPWD);
	}
	
	@Override
	public void onSucess(RequestTag requestTag, Object info) {
		super.onSucess(requestTag, info);
		dialogDismiss();
		// Each RequestTag passed to HttpManager.request is matched here, after the progress dialog
		// opened by dialogRemind is closed.
		switch (requestTag) {
		case CHECKTRANSPWD:
			dealWithCheckTransPWD();
			break;
		case DELETEBINDCARD:
			dealWithDeleteCard();
			break;
		default:
			break;
		}
		
	}

	/**
	 * 处理校验交易密码信息
	 */
	private void dealWithCheckTransPWD() {
		// Reads the inherited response map; dialog code 2 ties the confirm button to
		// deleteBindCard in dialogOK.
		if("S".equals(response.get("transStat"))){
			showDialogOKCancel(this,"确认要解绑这张银行卡？", "提示",2,"确定","取消", true);
		}else {
			// Dialog code 1 ties the "忘记密码" button to dialogCancel.
			showDialogOKCancel(this,""+response.get("respMsg"), "提示",1,"确定","忘记密码", false);
		}
	}
	
	
	
	/**
	 * 处理删除银行卡相关信息
	 */
	private void dealWithDeleteCard() {
		if("S".equals(response.get("transStat"))){
			// After a successful unbind the back arrow is hidden, so the relabelled button is the
			// way off this screen.
			releaseBoundLinearLayoutMain.setVisibility(View.GONE);
			releaseBoundLinearLayoutSuccess.setVisibility(View.VISIBLE);
			releaseBoundButton.setText("确定");
			releaseBoundImageViewBack.setVisibility(View.GONE);
		}else{
			showDialogOK(this, ""+response.get("respMsg"), "提示", 0, "确定");
		}
	}
	
	
	/**
	 * 删除绑定卡
	 */
	@SuppressWarnings("unchecked")
	private void deleteBindCard() {
		dialogRemind("处理中，请稍候", false);
		@SuppressWarnings("rawtypes")
		HashMap paramMap = new HashMap();
		paramMap.put("userMp", UserSession.getInstance().getUserMp());
		paramMap.put("payId", payId);
		HttpManager.getInstance().request("deleteBindCard", paramMap, serviceHelperDelegate,
				RequestTag.DELETEBINDCARD);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.releaseBoundImageViewBack://返回
			finish();
			break;
		case R.id.releaseBoundButton://确定
			// Which layout is visible decides what the button does: check the password on the main
			// layout, or leave from the success layout.
			if(releaseBoundLinearLayoutMain.getVisibility() == View.VISIBLE){
				passWord = releaseBoundPassWordInputView.getText().toString().trim();
				if(passWord.length() != 6){//密码不是6位
					showToast(this, "密码长度不正确，请重新输入", Toast.LENGTH_SHORT);
				}
				checkTransPwd();	
			}else if (releaseBoundLinearLayoutSuccess.getVisibility() ==View.VISIBLE) {
				Intent releaseTradeSuccessIntent = new Intent(
						ReleaseBoundActivity.this,
						MyCardActivity.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing MyCardActivity and removes the
				// screens above it; finish() also closes this one.
				releaseTradeSuccessIntent.addFlags(
								Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(releaseTradeSuccessIntent);
				finish();
			}
			break;
		}
		
	}
	
	
	@Override
	public void dialogCancel(int requestCode) {//校验交易密码忘记密码
		super.dialogCancel(requestCode);
		switch (requestCode) {
		case 1:
			// Request code 1 comes only from the failed-password dialog in dealWithCheckTransPWD.
			startActivity(new Intent(this,ResetTranPwdActivity.class));
			break;
		}
	}

	@Override
	public void dialogOK(int requestCode) {
		super.dialogOK(requestCode);
		switch (requestCode) {
		case 2://确认删除银行卡
			// Request code 2 comes only from the confirm dialog shown after a successful password
			// check.
			deleteBindCard();
			break;
		}
	}

}
