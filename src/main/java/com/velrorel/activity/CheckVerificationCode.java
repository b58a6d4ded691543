/*
 * Verifies the SMS code sent while binding a bank card. It reads the card details passed in by the
 * previous screen, runs a 59-second resend countdown, and submits the typed code with those
 * details through HttpManager. The countdown runs in the CanClickable task, and its text reaches
 * the resend TextView through myHandler; resending restarts both the task and SmsTimer. Server
 * replies arrive in onSucess, keyed by RequestTag, where a successful bind updates UserSession and
 * closes the screen. While SmsTimer.finished is false, the back arrow and the back key ask for
 * confirmation first, and confirming request 7777 finishes the activity.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import com.velrorel.data.UserSession;
import com.velrorel.http.RequestTag;
import com.velrorel.http.HttpManager;
import com.velrorel.utils.SmsTimer;

/**
 * 绑卡短信验证码校验页面
 */
public class CheckVerificationCode extends BaseActivity implements View.OnClickListener {

    /**更新倒计时文字的message*/
    final static int MssageCodeSend = 1;
    /**默认倒计时秒数*/
    private static final int DEFAULTCOUNTDOWN = 59;

    private EditText et_input_code;
    private TextView tv_phone_code;
    Button btn_sure;
    private ImageView imageViewBack;
    private CanClickable canClickable;
    private IntentFilter filter;

    
    private String sysSeqId;
    private String acctDate;
    private String gateId;
    private String smsSeq;
    
    private boolean isFromPayMoney;
    
    private String bankPhone;
    private String cardId;//银行卡卡号
    private String cvv2;
    private String validDate;
    private String userName;
    private String certId;
    
    /**重发计时TextView*/
    TextView registersetpassword_sendcode;

    /**在主线程更新重发倒计时文字的Handler*/
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so the resend TextView can be updated from any message
            // posted by msgSend.
            switch (msg.what) {
                // 更新倒计时文字
                case MssageCodeSend:
                    if (msg.obj.toString() != null) registersetpassword_sendcode.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**向myHandler发送消息*/
    final void msgSend(int type, String content) {
        // msg.what selects the case in myHandler, and obj carries the text to show, such as
        // "42秒后重发".
        Message message = new Message();
        message.what = type;
        message.obj = content;
        myHandler.sendMessage(message);
    }

    private void initView() {
    	setContentView(R.layout.activity_show_verfication_code);
        /**读取上个页面传入的绑卡参数*/
        acctDate = getIntent().getStringExtra("acctDate");
		sysSeqId = getIntent().getStringExtra("sysSeqId");
		gateId = getIntent().getStringExtra("gateId");
		smsSeq = getIntent().getStringExtra("smsSeq");
		// isFromPayMoney decides both the transType sent in bindCardNoToken and where a successful
		// bind leads; it defaults to false when the extra is absent.
		isFromPayMoney = getIntent().getBooleanExtra("isFromPayMoney", false);
		cardId = getIntent().getStringExtra("cardId");
		bankPhone = getIntent().getStringExtra("bankPhone");
		cvv2 = getIntent().getStringExtra("cvv2");
		validDate = getIntent().getStringExtra("validDate");
		userName = getIntent().getStringExtra("userName");
		certId = getIntent().getStringExtra("certId");

        
        imageViewBack = (ImageView) findViewById(R.id.textView_title_left_img);
        imageViewBack.setOnClickListener(this);

        tv_phone_code = (TextView) findViewById(R.id.tv_phone_code);
        // Masks the bank phone as its first three characters, four asterisks, then everything from
        // index 7 on, so an 11-digit number keeps only its first three and last four digits
        // visible.
        String mobile = bankPhone.substring(0, 3) + "****" + bankPhone.substring(7);
        tv_phone_code.setText("请输入手机"+mobile+"收到的短信验证码。");

        et_input_code = (EditText) findViewById(R.id.et_input_code);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        // The confirm button stays disabled until the watcher below sees exactly six characters.
        btn_sure.setEnabled(false);

        registersetpassword_sendcode = (TextView) findViewById(R.id.registersetpassword_sendcode);
        registersetpassword_sendcode.setOnClickListener(this);
        et_input_code.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
        		// Only a length of exactly 6 enables the button and gives it the subject colour; 5
        		// or 7 characters disable it and grey it out again.
        		if(!TextUtils.isEmpty(s) && s.length() ==6)
        		{
        			btn_sure.setBackgroundColor(getResources().getColor(R.color.subject_color));
        			btn_sure.setEnabled(true);
        		}else{
        			btn_sure.setEnabled(false);
        			btn_sure.setBackgroundColor(getResources().getColor(R.color.gray));
        		}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			public void afterTextChanged(Editable s) {
			}
		});
        canClickable = null;
        if (canClickable == null)
            canClickable = new CanClickable();
        // Starts the first countdown as soon as the screen opens, so the resend view stays
        // unclickable for the first 59 seconds.
        canClickable.execute();
        SmsTimer.start();
    }

    @Override
    public void dialogCancel(int requestCode) {
        super.dialogCancel(requestCode);

    }

    @Override
    public void dialogOK(int requestCode) {
        super.dialogOK(requestCode);
        // 7777 is the request code of the leave-early dialog shown from the back arrow and the
        // back key, and confirming it closes the screen.
        if (requestCode == 7777) {
            finish();
        }
    }

    // 开启一个线程，从59开始倒计时到0，过程中显示剩余时间，倒计时结束后设置重新获取验证码为可以点击的状态，否则为灰色不可点击状态
    class CanClickable extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Publishes 59, 58, … 1 and sleeps one second after each, so the loop lasts about 59
            // seconds before onPostExecute re-enables resending.
            int currTime = DEFAULTCOUNTDOWN;
            while (currTime > 0) {
                publishProgress(currTime);
                currTime--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the loop ends and turns the resend view back into a
            // clickable button labelled for fetching a new code.
            registersetpassword_sendcode.setClickable(true);
            registersetpassword_sendcode.setText("重新获取");
            registersetpassword_sendcode.setBackgroundColor(getResources().getColor(
                    R.color.subject_color));
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Greys out and locks the resend view before the background loop starts, so it cannot
            // trigger another request mid-countdown.
            registersetpassword_sendcode.setClickable(false);
            registersetpassword_sendcode.setBackgroundColor(getResources().getColor(R.color.gray));
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            int process = values[0];
            String message = process + "秒后重发";
            // Builds text such as "30秒后重发" from the seconds left and hands it to myHandler, which
            // writes it into the resend view.
            msgSend(MssageCodeSend, message);
            super.onProgressUpdate(values);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_sure:
        	bindCardNoToken();
            break;
            
        case R.id.textView_title_left_img:
            // While SmsTimer reports not finished, leaving needs confirmation through dialog 7777;
            // otherwise the screen closes at once.
            if (!SmsTimer.finished) {
                showDialogOKCancel(_activity, "验证码短信略有延迟，确定返回并重新开始?", "提示", 7777, "返回", "等待", false);
                break;
            }
            finish();
            break;
      
        case R.id.registersetpassword_sendcode:
        	// Re-sends the card check, whose success reply says a fresh code was sent, then
        	// restarts the countdown with a new task, because an AsyncTask instance can be
        	// executed only once.
        	checkCardIsBindNoToken();
          
            // 重新开始计时器
            canClickable = null;
            if (canClickable == null) canClickable = new CanClickable();
            canClickable.execute();
            SmsTimer.start();
            break;
        default:
            break;
        }

    }

    
  //没有绑卡的情况下绑卡
  	private void bindCardNoToken() 
  	{
  		Map<String, Object> map = new HashMap<String, Object>();
  		map.put("userMp", UserSession.getInstance().getUserMp());
  		map.put("cardId", cardId);
  		map.put("bankPhone", bankPhone);
  		map.put("cvv2", cvv2);
  		map.put("validDate", validDate);
  		map.put("authCode", et_input_code.getText().toString().trim());//验证码
  		map.put("acctDate", acctDate);
  		map.put("sysSeqId", sysSeqId);
  		map.put("gateId", gateId);
  		map.put("smsSeq", smsSeq);
  		map.put("userName", userName);
		map.put("certId", certId);
		if(isFromPayMoney)
		{
			// transType is "19" when binding was started from the payment flow and an empty string
			// otherwise.
			map.put("transType", "19");
		}else{
			map.put("transType", "");
		}
  		// Shows a progress dialog that onSucess dismisses when the reply arrives.
  		dialogRemind("处理中，请稍候", false);
  		 HttpManager.getInstance().request("bindCard",map , serviceHelperDelegate,
				RequestTag.BINDCARD);
  		
  	}
  	
  	/**
  	 * Sends the card details without any code; its CHECKCARDISBIND reply only shows a toast, so
  	 * the user stays on this screen to enter the new code.
  	 */
  	private void checkCardIsBindNoToken(){
  		Map<String, Object> map = new HashMap<String, Object>();
  		map.put("userMp", UserSession.getInstance().getUserMp());
  		map.put("cardId", cardId);
  		map.put("bankPhone", bankPhone);
  		map.put("isCloseReminderDate", "");
  		map.put("reminderDate", "");
		map.put("cvv2", cvv2);
		map.put("validDate", validDate);
		map.put("bankId", "");
		map.put("userName", userName);
		map.put("certId", certId);
  		dialogRemind("处理中，请稍候", false);
  		HttpManager.getInstance().request("checkCardIsBind",map , serviceHelperDelegate,
				RequestTag.CHECKCARDISBIND);
  	}
    
    /**
     * 如果用户在倒计时期间，尝试按键盘返回键则提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Consumes the back key while the SMS timer is still running and asks first; other keys,
         // or back after the timer finishes, get the default handling.
         if (keyCode == KeyEvent.KEYCODE_BACK && SmsTimer.finished == false) {
             showDialogOKCancel(_activity, "验证码短信略有延迟，确定返回并重新开始?", "提示", 7777, "返回", "等待", false);
             return true;
         }else{
             return super.onKeyDown(keyCode, event);
         }
    }

    @Override
    public void onSucess(RequestTag requestTag, Object object) {
        super.onSucess(requestTag, object);
        // Dismisses the progress dialog opened by either request before the reply is handled.
        dialogDismiss();
        switch (requestTag) {
        case CHECKCARDISBIND:
        {
        	Map<String, String> map = JsonUtils.fromJson(object.toString(),
					Map.class);
			// transStat "S" means the code was sent; any other status shows the server's respMsg
			// instead.
			if (map.containsKey("transStat")
					&& "S".equals(map.get("transStat"))) {
				// 成功
				showToast(_activity, "验证码发送成功，请检查手机", 2000);
			}else
			{
				showToast(_activity, map.get("respMsg").toString(), 200);
			}
			
        }
        	break;
        case BINDCARD:
        {
        	Map<String, String> map = JsonUtils.fromJson(object.toString(),
					Map.class);
			// transStat "S" completes binding: the timer stops and UserSession records the bound
			// card, the name and the ID number before the screen closes.
			if (map.containsKey("transStat")
					&& "S".equals(map.get("transStat"))) {
				// 成功
				
				SmsTimer.stop();
				UserSession.getInstance().setCardBound(true);
				UserSession.getInstance().setUserName(userName);
				UserSession.getInstance().setCertId(certId);
				showNewToast(_activity, "绑卡成功", 2000, R.drawable.laccountsetting_paysuccess);
				
				// From the payment flow it opens BarCodePayActivity and returns result code 13 to
				// the caller; otherwise it just closes.
				if(isFromPayMoney)
				{
					UserSession.getInstance().setBindFromPay(true);
					startActivity(new Intent(_activity,BarCodePayActivity.class));
					setResult(13);
					finish();
				}else{
					finish();
				}
				
			}else
			{
				// "F" shows the failure message and closes the screen, "B" only shows the message
				// so the user can try again, and any other status does nothing.
				if(map.containsKey("transStat")
						&& "F".equals(map.get("transStat")))
				{
					showNewToast(_activity, map.get("respMsg").toString(), 2000, R.drawable.laccountsetting_payfailure);
					finish();
					return;
				}
				if(map.containsKey("transStat")
						&& "B".equals(map.get("transStat")))
				{
					showToast(_activity, map.get("respMsg").toString(), 2000);
				}
				
			}
        }
        	break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interruption breaks the countdown sleep, so the task stops once the
        // activity is destroyed.
        if (canClickable != null) canClickable.cancel(true);
        super.onDestroy();
    }

}
