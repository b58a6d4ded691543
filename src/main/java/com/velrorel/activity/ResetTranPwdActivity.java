/*
 * Lets the signed-in user set or change a transaction password after confirming an SMS code sent
 * to the session's phone number. Opening the screen requests a code at once, and the reply comes
 * back through onExchange under request code 223. On success, a 60-second CanClickable countdown
 * locks the resend button and pushes each remaining-seconds label through myHandler. Submitting
 * checks the inputs and sends updatePayPwd under code 224; its success sets the session's
 * pay-password flag and closes the screen. The volatile mFlag is shared by the countdown thread
 * and the back handlers, which set it to 0 so the loop ends.
 */
package com.velrorel.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrorel.R;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.data.UserSession;

import java.util.HashMap;

public class ResetTranPwdActivity extends BaseActivity implements
		View.OnClickListener {

	ImageView iv_tranpwd;

	EditText et_tranpwd;
	/**
	 * Toggled by the eye icon: true shows the password as typed, false masks it.
	 */
	Boolean isshowPaw = false;
	private String mMPhoneNum;
	
	TextView forgetpassword_setpassword_sendcode;// 获取验证码

	private static final int DEFAULTCOUNTDOWN = 60;//倒计时

	/**
	 * Seconds left in the countdown. It is written by the background loop and, when leaving, by
	 * the UI thread, hence volatile; a write of 0 makes the loop exit on its next check.
	 */
	volatile int mFlag;

	private CanClickable canClickable;

	private EditText forgetpassword_setpassword_smgcode;// 短信验证码 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword_settranpwd);
		initViews();

	}

	private void initViews() {
		iv_tranpwd = (ImageView) findViewById(R.id.iv_tranpwd);
		et_tranpwd = (EditText) findViewById(R.id.et_tranpwd);
		TextView tv_setpassword_phone= (TextView) findViewById(R.id.tv_setpassword_phone);
		TextView actionbar_tv_title = (TextView) findViewById(R.id.actionbar_tv_title);
		mMPhoneNum = UserSession.getInstance().getUserMp();
		// The "isfrist" extra picks the title: true means first-time setup, and absent or false
		// means a change.
		if (getIntent().getBooleanExtra("isfrist", false)) {
			actionbar_tv_title.setText("设置交易密码");	
		}else{
			actionbar_tv_title.setText("修改交易密码");
		}

		// Masks only an 11-character number, keeping the first three and last three characters, so
		// 12345678901 becomes 123*****901; any other length leaves the view untouched.
		if(!TextUtils.isEmpty(mMPhoneNum)&&mMPhoneNum.length() == 11){
			tv_setpassword_phone.setText(mMPhoneNum.substring(0, 3) + "*****"	+ mMPhoneNum.substring(8, 11));
		}
		
		findViewById(R.id.actionbar_iv_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mFlag = 0;
						finish();

					}
				});

		iv_tranpwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isshowPaw = !isshowPaw;
				// HideReturnsTransformationMethod shows the text as typed and
				// PasswordTransformationMethod masks it; the icon is swapped to match.
				if (isshowPaw) {
					et_tranpwd
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					iv_tranpwd.setImageResource(R.drawable.qpwd_cancelshow_img);
				} else {
					et_tranpwd
							.setTransformationMethod((PasswordTransformationMethod
									.getInstance()));
					iv_tranpwd.setImageResource(R.drawable.qpwd_show_img);
				}
			}
		});

		forgetpassword_setpassword_sendcode = (TextView) findViewById(R.id.forgetpassword_setpassword_sendcode);
		forgetpassword_setpassword_smgcode = (EditText) findViewById(R.id.forgetpassword_setpassword_smgcode);
		forgetpassword_setpassword_sendcode.setOnClickListener(this);
		findViewById(R.id.btn_commit).setOnClickListener(this);
		// A code is requested as soon as the views are built, without any tap.
		sentSmsCode();
	}

	/**
	 * 消息发送通知方法msgSend(handler标识, 参数)
	 * 
	 * @param what
	 *            :handle 标识。
	 * @param state
	 *            ：参数
	 */
	final void msgSend(int what, String state) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = state;
		// myHandler acts only on what == 1, setting the string as the resend button's text.
		myHandler.sendMessage(msg);
	}

	/**
	 * 更新倒计时显示
	 */
	Handler myHandler = new Handler() {
		// Created with the default constructor while the activity is being constructed, so
		// handleMessage runs on the UI thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj.toString() != null) {
					forgetpassword_setpassword_sendcode.setText(msg.obj
							.toString());
				}
				break;
			}
		}
	};

	/**
	 * 获取短信验证码
	 */
	private void sentSmsCode() {
		// Three name/value pairs. chkValue is the uppercased md5 of merId, then the phone number,
		// then ApiConfig.md5Key, concatenated in that order.
		String[][] data = new String[3][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;// 商户号在App 中 硬编码

		data[1][0] = "userMp";
		data[1][1] = UserSession.getInstance().getUserMp(); // 用户信息
		
		data[2][0] = "chkValue";
		data[2][1] = md5(data[0][1] + data[1][1] + ApiConfig.md5Key)
				.toUpperCase();// 在App
															// 中硬编码的key
		String toJsonMap = getHttpStringNewHttp(data);
		// This dialog is closed in onExchange when any reply arrives.
		dialogRemind("正在发送短信验证码，请稍候", false);
		// Request code 223 routes the reply to dealWithSmgCode.
		sendAsyncHttpRequestPayUrl("sendPayPwdMessage",
				ApiConfig.payUrl,
				toJsonMap, "post", null, 223, 20000);
	}

	/**
	 * 修改密码
	 */
	private void EditTransPwd() {
		dialogRemind("正在获取数据，请稍候", false);
		String[][] data = new String[5][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;// 商户号在App 中 硬编码

		data[1][0] = "userMp";
		data[1][1] = UserSession.getInstance().getUserMp();// 用户手机号

		data[2][0] = "payPwd";
		// The password is not sent as typed: payPwd is the uppercased md5 of the trimmed input
		// followed by md5Key.
		data[2][1] = md5(et_tranpwd.getText().toString().trim()+ ApiConfig.md5Key).toUpperCase();// 交易密码

		data[3][0] = "smsCode";
		data[3][1] = forgetpassword_setpassword_smgcode.getText().toString().trim();

		data[4][0] = "chkValue";
		// chkValue covers merId, phone, the already hashed payPwd and the SMS code, in that order,
		// then md5Key.
		data[4][1] = md5(data[0][1] + data[1][1] + data[2][1] + data[3][1] + ApiConfig.md5Key).toUpperCase();
		
		String toJsonMap = getHttpStringNewHttp(data);
		// Request code 224 routes the reply to dealWithEditTransPwd.
		sendAsyncHttpRequestPayUrl("updatePayPwd", ApiConfig.payUrl,toJsonMap, "post", null, 224, 20000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.actionbar_iv_back:
			mFlag = 0;
			finish();
			break;
		case R.id.forgetpassword_setpassword_sendcode:
			sentSmsCode();
			break;
		case R.id.btn_commit:
			// Checks run in order and stop at the first failure: empty SMS code, empty password,
			// then a trimmed password shorter than six characters. Only input that passes all
			// three reaches EditTransPwd.
			if (TextUtils.isEmpty(forgetpassword_setpassword_smgcode.getText().toString().trim())) {
				showToast(ResetTranPwdActivity.this, "请输入验证码！",
						Toast.LENGTH_LONG);
			} else if ( TextUtils.isEmpty(et_tranpwd.getText().toString().trim())) {
				showToast(ResetTranPwdActivity.this, "请输入新的交易密码！", Toast.LENGTH_LONG);
			}else if(et_tranpwd.getText().toString().trim().length()<6) {
				showToast(ResetTranPwdActivity.this, "请输入6位数字作为交易密码！", Toast.LENGTH_LONG);
			} else {
				EditTransPwd();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onExchange(HashMap<String, String> mOut, int requestCode) {
		// The dialog is dismissed before dispatch, so the progress dialog of either request closes
		// whatever the outcome.
		super.onExchange(mOut, requestCode);
		dialogDismiss();
		switch (requestCode) {
		case 223:
			dealWithSmgCode(mOut);
			break;
		case 224:
			dealWithEditTransPwd(mOut);
			break;

		default:
			break;
		}
	}

	/**
	 * 处理短信验证码
	 */
	private void dealWithSmgCode(HashMap<String, String> mOut) {

		// Both keys must be present, otherwise a generic error dialog is shown. Only transStat "S"
		// counts as success; any other value shows respMsg.
		if (mOut.containsKey("transStat")&&mOut.containsKey("respMsg")) {
			String transStat = mOut.get("transStat");
			String respMsg = mOut.get("respMsg");

			if ("S".equals(transStat)) {

				// A new task is built for each successful send because an AsyncTask instance can
				// be executed only once.
				canClickable = null;
				if (canClickable == null) {
					canClickable = new CanClickable();
				}

				canClickable.execute();

				// Greys out and disables the resend button right away; onPreExecute applies the
				// same state.
				forgetpassword_setpassword_sendcode
						.setBackgroundResource(R.drawable.orange_button_dark);
				forgetpassword_setpassword_sendcode.setTextColor(Color
						.parseColor("#666666"));
				forgetpassword_setpassword_sendcode.setClickable(false);
				showToast(_activity, "短信验证码发送成功，请注意查收", 2000);

			} else {
				showDialogOK(_activity, respMsg, "提示",
						0, "确定");
			}
		} else {
			showDialogOK(_activity, "网络或系统错误", "提示", 0,
					"确定");
		}
	}

	/**
	 * 处理修改密码结果
	 */
	private void dealWithEditTransPwd(HashMap<String, String> mOut) {

		dialogDismiss();

		if (mOut.containsKey("transStat")&&mOut.containsKey("respMsg")
				) {
			String transStat = mOut.get("transStat");
			String respMsg = mOut.get("respMsg");

			if ("S".equals(transStat)) {
				// On success the session's pay-password flag is set to "1" before the toast and
				// finish.
				UserSession.getInstance().setPayPwdFlg("1");
				showToast(this, respMsg, Toast.LENGTH_SHORT);
				finish();
			} else {
				showDialogOK(_activity, respMsg, "提示", 0,
						"确定");
			}

		} else {
			showDialogOK(_activity, "网络或系统错误", "提示", 0, "确定");
		}

	}

	/**
	 * (请求短信验证码倒计时)
	 */
	class CanClickable extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {

			forgetpassword_setpassword_sendcode.setClickable(false);

			forgetpassword_setpassword_sendcode
					.setBackgroundResource(R.drawable.orange_button_dark);

			forgetpassword_setpassword_sendcode.setTextColor(Color
					.parseColor("#666666"));

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Counts down from 60, publishing 60, 59, … 1 and sleeping one second after each, so
			// the label runs for about a minute. The loop ends early once mFlag is set to 0
			// elsewhere.
			mFlag = DEFAULTCOUNTDOWN;
			while (mFlag > 0) {
				publishProgress(mFlag);
				mFlag--;
				try {
					SystemClock.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... value) {

			// For example, 42 becomes "42秒", which is handed to msgSend so myHandler sets it as
			// the button text.
			String tempstr = value[0] + "秒";
			msgSend(1, tempstr);
			super.onProgressUpdate(value);

		}

		@Override
		protected void onPostExecute(Void result) {
			// Restores the clickable state, the orange background, white text and the resend
			// label, so the user can request another code.
			forgetpassword_setpassword_sendcode.setClickable(true);
			forgetpassword_setpassword_sendcode.setText("重新发送");
			forgetpassword_setpassword_sendcode
					.setBackgroundResource(R.drawable.orange_button);

			forgetpassword_setpassword_sendcode.setTextColor(Color
					.parseColor("#ffffff"));

			super.onPostExecute(result);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sets mFlag to 0 so the countdown loop ends, closes the screen, and returns
		// true so default handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mFlag = 0;
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
