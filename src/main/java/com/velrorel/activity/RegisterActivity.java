/*
 * Runs the sign-up screen: the user enters a name, an 11-character phone number, an SMS code and a
 * transaction password, then the screen sends two signed POST requests to ApiConfig.payUrl. A
 * successful code request starts a 60-second countdown task that disables the send button and
 * shows the remaining seconds through myHandler. The countdown task and the screen share mFlag,
 * and setting it to 0 ends the countdown early. Replies come back through onExchange, which uses
 * request code 242 for the SMS code and 243 for registration; a successful registration opens
 * LoginActivity.
 */
package com.velrorel.activity;

import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrorel.R;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.utils.SharedPrefsHelper;

import java.util.HashMap;

/**
 * 注册
 *
 */
public class RegisterActivity extends BaseActivity implements OnClickListener {

	/**
	 * Starts false, so the first tap on iv_tranpwd shows the password as plain text and the next
	 * tap masks it again.
	 */
	Boolean isshowPaw = false;
	private EditText et_name;
	private EditText et_phone;
	ImageView iv_tranpwd;
	TextView forgetpassword_setpassword_sendcode;
	EditText et_tranpwd;
	private EditText forgetpassword_setpassword_smgcode;// 验证码输入框
	private SharedPrefsHelper sp;
	/**
	 * Length of the resend countdown in seconds; the task publishes 60, 59 … 1.
	 */
	private static final int DEFAULTCOUNTDOWN = 60;
	private CanClickable canClickable;
	/**
	 * 倒计时剩余秒数
	 */
	int mFlag;

	/**
	 * Message what 1 carries text such as "60秒", and the handler shows it on the send button as
	 * "60秒后重发"; any other what value is ignored.
	 */
	Handler myHandler = new Handler() {

		public void handleMessage(Message mgs) {
			switch (mgs.what) {
			case 1:
				if (mgs.obj.toString() != null) {
					forgetpassword_setpassword_sendcode.setText(mgs.obj
							.toString() + "后重发");
				}
				break;
			}
		}
	};

	/**
	 * 把what参数和value发送给myHandler
	 */
	final void msgSend(int what, String text) {

		// The countdown's progress updates reach the button label only through this call.
		Message msg = new Message();
		msg.what = what;
		msg.obj = text;
		myHandler.sendMessage(msg);
	}

	/**
	 * 验证码倒计时
	 * 
	 */
	private class CanClickable extends AsyncTask<Void, Integer, Void> {
		/**
		 * The outer screen, through which the task reaches the send button.
		 */
		final RegisterActivity activity;

		public CanClickable(RegisterActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			// Disables the button and greys it out before the first tick, so the user cannot ask
			// for another code while the countdown runs.
			activity.forgetpassword_setpassword_sendcode.setClickable(false);
			activity.forgetpassword_setpassword_sendcode
					.setBackgroundResource(R.drawable.forgetpassword_setpassword_canclickable);
			activity.forgetpassword_setpassword_sendcode.setTextColor(Color
					.parseColor("#666666"));
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Writes mFlag, which the screen also writes; setting it to 0 from outside makes the
			// next decrement give -1, so the loop stops after its current one-second sleep.
			mFlag = DEFAULTCOUNTDOWN;// 倒计时次数
			while (mFlag > 0) {
				publishProgress(mFlag);
				mFlag = mFlag - 1;
				try {
					SystemClock.sleep(1000L);// 1s
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Each value becomes text such as "59秒", which myHandler then appends "后重发" to.
			msgSend(1, values[0] + "秒");
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs after the loop ends, whether the full minute passed or mFlag was reset to 0,
			// and turns the button back into a white, clickable "重新发送".
			activity.forgetpassword_setpassword_sendcode.setClickable(true);
			activity.forgetpassword_setpassword_sendcode
					.setText("重新发送");
			activity.forgetpassword_setpassword_sendcode
					.setBackgroundResource(R.drawable.forgetpassword_setpassword_cannotclickable);
			activity.forgetpassword_setpassword_sendcode.setTextColor(Color
					.parseColor("#ffffff"));
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		initViews();
	}

	private void initViews() {

		et_tranpwd = (EditText) findViewById(R.id.et_tranpwd);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		iv_tranpwd = (ImageView) findViewById(R.id.iv_showpwd);

		findViewById(R.id.rl_rotate).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stops any running countdown before the screen closes.
						mFlag = 0;
						finish();
					}
				});
		iv_tranpwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isshowPaw = !isshowPaw;
				if (isshowPaw) {
					et_tranpwd
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					iv_tranpwd.setImageResource(R.drawable.showpwd);
				} else {
					et_tranpwd
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					iv_tranpwd.setImageResource(R.drawable.closepwd);
				}
			}
		});

		forgetpassword_setpassword_sendcode = (TextView) findViewById(R.id.forgetpassword_setpassword_sendcode);
		forgetpassword_setpassword_smgcode = (EditText) findViewById(R.id.forgetpassword_setpassword_smgcode);
		forgetpassword_setpassword_sendcode.setOnClickListener(this);
		findViewById(R.id.forgetpassword_setpassword_setpassword)
				.setOnClickListener(this);

	}
	
	/**
	 * 发送验证码
	 */
	private void sentSmsCode() {
		// The code request carries three fields; chkValue signs merId plus the trimmed phone
		// number plus ApiConfig.md5Key.
		int size = 3;
		String params[][] = new String[size][2];
		params[0][0] = "merId";
		params[0][1] = ApiConfig.merId;

		params[1][0] = "userMp";
		params[1][1] = et_phone.getText().toString().trim();

		params[2][0] = "chkValue";
		params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.md5Key).toUpperCase();

		String outStr = getHttpStringNewHttp(params);
		dialogRemind("正在发送短信验证码，请稍候", false);
		// Request code 242 sends the reply to dealWithSmgCode through onExchange; the timeout is
		// 20 000 ms.
		sendAsyncHttpRequestPayUrl("registerSendMessage",
				ApiConfig.payUrl, outStr, "post", null, 242,
				1000 * 20);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_rotate:// 返回
			finish();
			break;
		case R.id.forgetpassword_setpassword_sendcode:// 发送验证码
			// The only check on the phone number is a length of exactly 11 characters after
			// trimming, for example "13800000000".
			if (!TextUtils.isEmpty(et_phone.getText().toString().trim())
					&& et_phone.getText().toString().trim().length() == 11) {
				sentSmsCode();// 发送验证码
			} else {
				showToast(this, "请输入正确的手机号码！", Toast.LENGTH_LONG);
			}
			break;
		case R.id.forgetpassword_setpassword_setpassword://确认
			// Checks run in order (name, code, password, phone), and only the first failure is
			// shown as a toast.
			if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
				showToast(this, "请输入姓名！", Toast.LENGTH_LONG);
				
			} else if (TextUtils.isEmpty(forgetpassword_setpassword_smgcode
					.getText().toString().trim())) {
				showToast(this, "请输入验证码！", Toast.LENGTH_LONG);
			} else if (TextUtils.isEmpty(et_tranpwd.getText().toString().trim())) {
				showToast(this, "请输入交易密码！", Toast.LENGTH_LONG);
			} else if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || et_phone.getText().toString().trim().length() != 11) {
				showToast(this, "请输入手机号码！", Toast.LENGTH_LONG);
			} else {
				register();// 注册
			}

			break;

		}
	}


	/**
	 * 注册--逻辑处理
	 */
	private void register() {
		int size = 6;
		String params[][] = new String[size][2];
		params[0][0] = "merId";
		params[0][1] = ApiConfig.merId;

		params[1][0] = "userMp";
		params[1][1] = et_phone.getText().toString().trim();

		params[2][0] = "userName";
		params[2][1] = et_name.getText().toString().trim();

		params[3][0] = "loginPwd";
		// The password is never sent as typed: it is hashed together with the shared key and
		// upper-cased.
		String token = md5(et_tranpwd.getText().toString().trim()+ ApiConfig.md5Key);
		params[3][1] = token.toUpperCase();

		params[4][0] = "authCode";
		// Sent without trimming, and the same text goes into chkValue below.
		params[4][1] = forgetpassword_setpassword_smgcode.getText().toString();

		params[5][0] = "chkValue";
		// The signature covers merId, phone, hashed password and code, but not userName.
		String imeichkValue = md5(params[0][1] + params[1][1] + params[3][1]
				+ params[4][1] + ApiConfig.md5Key);
		params[5][1] = imeichkValue.toUpperCase();

		String outStr = getHttpStringNewHttp(params);

		dialogRemind("正在加载中，请稍候", false);// 提示信息
		sendAsyncHttpRequestPayUrl("register",
				ApiConfig.payUrl, outStr, "post", null, 243,
				1000 * 20);
	}

	@Override
	public void onExchange(HashMap<String, String> mHashMap, int requestCode) {
		// Closes the progress dialog opened by dialogRemind, then routes the reply by the request
		// code given when the request was sent.
		super.onExchange(mHashMap, requestCode);
		dialogDismiss();
		switch (requestCode) {
		case 242:
			dealWithSmgCode(mHashMap);
			break;
		case 243:
			dealWithRegister(mHashMap);// 处理注册结果
			break;
		}
	}
	/**
	 * 处理验证码
	 */
	private void dealWithSmgCode(HashMap<String, String> mHashMap) {
		if (mHashMap.containsKey("transStat") && mHashMap.containsKey("respMsg")) {
			if ("S".equals(mHashMap.get("transStat"))) {
				// A new task is built on each success because an AsyncTask instance can be
				// executed only once.
				canClickable = null;
				if (canClickable == null) {
					canClickable = new CanClickable(this);
				}
				canClickable.execute();

				forgetpassword_setpassword_sendcode
						.setBackgroundResource(R.drawable.forgetpassword_setpassword_canclickable);
				forgetpassword_setpassword_sendcode.setTextColor(Color
						.parseColor("#666666"));
				forgetpassword_setpassword_sendcode.setClickable(false);
				showToast(_activity, "短信验证码发送成功，请注意查收",2000);
			} else {
				showDialogOK(_activity, mHashMap.get("respMsg"), "提示", 0, "确定");
			}
		} else {
			showDialogOK(_activity, "网络或系统错误", "提示", 0, "确定");
		}
	}
	
	/**
	 * 处理注册结果
	 */
	private void dealWithRegister(HashMap<String, String> mHashMap) {
		// A reply missing either transStat or respMsg is treated as a network or system error.
		dialogDismiss();
		if (mHashMap.containsKey("transStat")
				&& mHashMap.containsKey("respMsg")) {
			if ("S".equals(mHashMap.get("transStat"))) {
				showToast(_activity, mHashMap.get("respMsg"), Toast.LENGTH_SHORT);
				// Ends the countdown, then returns to LoginActivity; CLEAR_TOP with SINGLE_TOP
				// reuses an existing LoginActivity and removes the screens above it.
				mFlag = 0;
				Intent loginIntent = new Intent(
						RegisterActivity.this,
						LoginActivity.class);
				loginIntent
						.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(loginIntent);
			} else {
				showDialogOK(_activity, mHashMap.get("respMsg"), "提示", 0, "确定");
			}
		} else {
			showDialogOK(_activity, "网络或系统错误", "提示", 0, "确定");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also resets mFlag, so the countdown loop exits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mFlag = 0;
			finish();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

}
