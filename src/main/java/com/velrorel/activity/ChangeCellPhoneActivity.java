/*
 * Changes the account's phone number in three steps: an SMS code to the current number, an SMS
 * code to the new number, and a submit that sends both codes with the new number. sendCode and
 * submit share one signed request path and come back to onExchange with request code 1 for the old
 * number, 2 for the new number or 3 for the submit. A sent code starts a 60-second lock on its own
 * send button, through CanClickable for the old number and TimeCount for the new one. A successful
 * submit leads, through dialog id 3, to logout.
 */
package com.velrorel.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.utils.PhoneUtils;

import java.util.HashMap;

/**
 * 更换手机号：原手机号和新手机号各收一个短信验证码，成功后用新手机号重新登录。
 */
public class ChangeCellPhoneActivity extends BaseActivity implements View.OnClickListener {
    TextView changeCellPhoneTextViewSend, changeCellPhoneTextViewSendNew;
    private EditText et_old_code, et_new_phone, et_new_code;
    private String userMp;

    /**
     * Created with the activity on the main thread; CanClickable's countdown text reaches the
     * old-number button through message what 1.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                changeCellPhoneTextViewSend.setText(msg.obj.toString());
            }
        }
    };

    void msgSend(int what, String text) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = text;
        myHandler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cell_phone);
        userMp = UserSession.getInstance().getUserMp();
        ((TextView) findViewById(R.id.tv_old_phone)).setText(userMp);
        et_old_code = (EditText) findViewById(R.id.et_old_code);
        et_new_phone = (EditText) findViewById(R.id.et_new_phone);
        et_new_code = (EditText) findViewById(R.id.et_new_code);
        changeCellPhoneTextViewSend = (TextView) findViewById(R.id.changeCellPhoneTextViewSend);
        changeCellPhoneTextViewSendNew = (TextView) findViewById(R.id.changeCellPhoneTextViewSendNew);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        changeCellPhoneTextViewSend.setOnClickListener(this);
        changeCellPhoneTextViewSendNew.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, though only the send-to-new and submit cases use it.
        String newUserMp = et_new_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.changeCellPhoneTextViewSend:
                sendCode("", 1);
                break;
            case R.id.changeCellPhoneTextViewSendNew:
                if (PhoneUtils.isMobileNumber(newUserMp)) {
                    sendCode(newUserMp, 2);
                } else {
                    showToast(this, "请输入正确的新手机号", 2000);
                }
                break;
            case R.id.btn_submit:
                // The checks run in screen order and stop at the first problem, so only one toast
                // shows per tap.
                if (TextUtils.isEmpty(et_old_code.getText().toString().trim())) {
                    showToast(this, "请输入原手机号的验证码", 2000);
                } else if (!PhoneUtils.isMobileNumber(newUserMp)) {
                    showToast(this, "请输入正确的新手机号", 2000);
                } else if (TextUtils.isEmpty(et_new_code.getText().toString().trim())) {
                    showToast(this, "请输入新手机号的验证码", 2000);
                } else {
                    submit(newUserMp);
                }
                break;
        }
    }

    /** newUserMp 为空时发往原手机号 */
    private void sendCode(String newUserMp, int requestCode) {
        String[][] params = new String[4][2];
        params[0][0] = "merId";
        params[0][1] = ApiConfig.MER_ID;
        params[1][0] = "userMp";
        params[1][1] = userMp;
        params[2][0] = "newUserMp";
        params[2][1] = newUserMp;
        params[3][0] = "chkValue";
        // chkValue is the upper-case MD5 of merId, userMp and newUserMp plus the key; for the
        // old-number code newUserMp is empty and adds nothing.
        params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
        dialogRemind("正在发送短信验证码，请稍候", false);
        sendAsyncHttpRequestPayUrl("sendCellPhoneMessage", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post",
                null, requestCode, 20000);
    }

    private void submit(String newUserMp) {
        String[][] params = new String[6][2];
        params[0][0] = "merId";
        params[0][1] = ApiConfig.MER_ID;
        params[1][0] = "userMp";
        params[1][1] = userMp;
        params[2][0] = "smsCode";
        params[2][1] = et_old_code.getText().toString().trim();
        params[3][0] = "newUserMp";
        params[3][1] = newUserMp;
        params[4][0] = "newSmsCode";
        params[4][1] = et_new_code.getText().toString().trim();
        params[5][0] = "chkValue";
        // The signature follows the order merId, userMp, smsCode, newUserMp, newSmsCode;
        // reordering the fields changes it.
        params[5][1] = md5(params[0][1] + params[1][1] + params[2][1] + params[3][1] + params[4][1]
                + ApiConfig.SIGN_KEY).toUpperCase();
        dialogRemind("正在提交，请稍候", false);
        sendAsyncHttpRequestPayUrl("changeCellPhone", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 3,
                20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        super.onExchange(map, requestCode);
        dialogDismiss();
        if (!"S".equals(map.get("transStat"))) {
            // Dialog id 0 is not handled in dialogOK, so a failure only shows the message and
            // keeps the entered data.
            showDialogOK(this, "" + map.get("respMsg"), "提示", 0, "确定");
        } else if (requestCode == 1) {
            new CanClickable(this).execute();
            showToast(this, "短信验证码发送成功，请注意查收", 2000);
        } else if (requestCode == 2) {
            new TimeCount(this, 60000, 1000).start();
            showToast(this, "短信验证码发送成功，请注意查收", 2000);
        } else {
            // Id 3 ties this dialog to the logout in dialogOK.
            showDialogOK(this, "手机号更换成功，请用新手机号重新登录", "提示", 3, "确定");
        }
    }

    @Override
    public void dialogOK(int dialogId) {
        if (dialogId == 3) {
            SettingActivity.logout(this);
        }
    }

/**
 * Locks the old-number send button for 60 seconds on a background thread. onPreExecute disables
 * the button, doInBackground publishes 60 down to 1 a second apart, and onPostExecute re-enables
 * it with the resend text.
 */
class CanClickable extends AsyncTask<Void, Integer, Void> {
  final ChangeCellPhoneActivity activity;

  CanClickable(ChangeCellPhoneActivity activity) {
    this.activity = activity;
  }
  
  // Counts down 60 seconds, publishing the remaining time once per second
  protected Void doInBackground(Void... params) {
    int i=60;
	while (i > 0) {
		// Published before the decrement and the sleep, so the button reads 60 first and 1 last;
		// an interrupt ends the wait early and re-enables the button at once.
		publishProgress(i);
		i=i-1;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
			break;
		}
	}
	return null;
  }
  
  protected void onPostExecute(Void result) {
	this.activity.changeCellPhoneTextViewSend.setClickable(true);
	this.activity.changeCellPhoneTextViewSend.setText("重发验证码");	
    super.onPostExecute(result);
  }
  
  protected void onPreExecute() {
	this.activity.changeCellPhoneTextViewSend.setClickable(false);	
    super.onPreExecute();
  }
  
  protected void onProgressUpdate(Integer... values) {
	String showTxt = values[0] + "秒后重发";
	// Goes through myHandler, which sets the text on the main thread.
	this.activity.msgSend(1, showTxt);
	super.onProgressUpdate(values);
  }
}

/**
 * Locks the new-number send button through CountDownTimer callbacks; it is started from
 * onExchange, so the views are set directly.
 */
class TimeCount extends CountDownTimer {
  final ChangeCellPhoneActivity activity;

  public TimeCount(ChangeCellPhoneActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }
  
  public void onFinish() {
	this.activity.changeCellPhoneTextViewSendNew.setText("重发验证码");
	this.activity.changeCellPhoneTextViewSendNew.setClickable(true);
  }
  
  public void onTick(long millisUntilFinished) {	  
	this.activity.changeCellPhoneTextViewSendNew.setClickable(false);
	// Integer division rounds down, so 59,400 ms left shows 59.
	this.activity.changeCellPhoneTextViewSendNew.setText(millisUntilFinished / 1000L + "秒后重发");
  }
}
}
