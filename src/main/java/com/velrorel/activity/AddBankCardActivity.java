/*
 * Lets the user bind a bank card. On creation it posts an init request (code 260), and the reply
 * fills the phone shown and the bank list used by the pick dialog. The send-code view requests an
 * SMS code (261); on success a 60-second AsyncTask countdown posts its text through myHandler and
 * re-enables the view when done. The next button checks the inputs, then either confirms and posts
 * a bind request (262) or, when isFromPayMoney is set, calls checkCardIsBind and hands the data to
 * CheckVerificationCode. onExchange routes replies by those request codes, and mBankCode carries
 * the picked bank from the dialog to the bind request.
 */
package com.velrorel.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.BankAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.RecieveTimeBean;
import com.velrorel.data.UserSession;
import com.velrorel.http.HttpManager;
import com.velrorel.http.RequestTag;
import com.velrorel.utils.DensityUtils;
import com.velrorel.utils.ScreenUtils;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@SuppressLint("HandlerLeak")
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

	private EditText tv_bankNum,mEt_name;
	TextView tv_sendcode,tv_checkbank;
	private TextView tv_phone;
	private EditText et_code;
	private CanClickable canClickable;// 验证码是否可点击
	private static final int DEFAULTCOUNTDOWN = 60;// 验证码可点击倒计时默认读秒(s)
	public Dialog chooseBankDialog = null;
	/**
	 * Filled by dealWithInit and shown by the adapter built in showChooseBankDialg; the click
	 * listener indexes it by adapter position, so list order and adapter order are the same.
	 */
	ArrayList<RecieveTimeBean> banksdataList = new ArrayList<RecieveTimeBean>();// 可选银行列表
	private BankAdapter bankPickdapter;
	/**
	 * Set from the init reply's cmpsMp field and stays empty until that reply arrives; reqSmgCode
	 * and bindBankCard send whatever it holds.
	 */
	private String phone="";
	/**
	 * Stays empty until a bank is picked in the dialog, which is what the next-button check tests.
	 */
	String  mBankCode="";//绑定银行卡时需要用
	private boolean isFromPayMoney;//付款时绑卡：短信验证码在下一页输入
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_add_bank);
		// Read before initView, which uses it to hide the code row.
		isFromPayMoney = getIntent().getBooleanExtra("isFromPayMoney", false);
		initView();
		initData();

	}

	private void initView() {
		tv_checkbank=(TextView) findViewById(R.id.tv_checkbank);
		tv_sendcode=(TextView) findViewById(R.id.tv_sendcode);
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		mEt_name =(EditText) findViewById(R.id.et_name);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_bankNum=(EditText) findViewById(R.id.rt_number);
		tv_sendcode.setOnClickListener(this);
		tv_checkbank.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);;
		findViewById(R.id.backImg).setOnClickListener(this);;
		findViewById(R.id.head_right_text).setOnClickListener(this);;
		// Hides the parent of et_code, so the whole row around the field goes, not just the input.
		if (isFromPayMoney) {
			((View) et_code.getParent()).setVisibility(View.GONE);
		}
	}

	private void initData() {
		dialogRemind("加载中，请稍候", false);
		String[][] list = new String[2][2];
		list[0][0] = "userId";
		list[0][1] = UserSession.getInstance().getUserId();
		list[1][0] = "chkValue";
		String key = ApiConfig.token;
		// chkValue is the upper-case MD5 of userId followed directly by ApiConfig.token; for
		// userId u1 the hashed text is u1 plus the token, with no separator.
		list[1][1] = md5(list[0][1] + key).toUpperCase();
		String jsonString = getHttpStringNewHttp(list);
		// 260 is the request code that onExchange later switches on to reach dealWithInit.
		sendAsyncHttpRequestPayUrl(
				"bindBankCardInit", ApiConfig.url, jsonString,
				"post", null, 260, 20000);
	}

	
	
	
	/**
	 * Written by the countdown's background thread and set to 0 by onDestroy, which makes the loop
	 * exit at its next check.
	 */
	int mFlag;//验证码倒计时剩余秒数
	
	 /**
	  * Created on the main thread with its looper, so countdown text sent through msgSend is
	  * applied to tv_sendcode on the UI thread; only what value 1 is handled.
	  */
	 Handler myHandler=new Handler(){
	        @Override
	        public void handleMessage(android.os.Message msg) {
	            switch (msg.what) {
	            case 1:
	                if (msg.obj.toString()!=null) {
	                	tv_sendcode.setText(msg.obj.toString());
	                }
	                break;
	            }
	        }
	 };
	 
	 
	 /**
		 * Handler的消息发送模型
		 * 
		 * @param what
		 *            对应消息对象参数
		 * @param s
		 *            消息内容
		 */
		final void msgSend(int what,String s) {
			// Wraps the text in a Message whose obj carries it and posts it to myHandler.
			Message msg = new Message();
			msg.what = what;
			msg.obj = s;
			myHandler.sendMessage(msg);
		}

	/**
	 * 倒计时功能
	 */
	private class CanClickable extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Counts from 60 down to 1, publishing each value before sleeping a second, so the
			// label runs 60秒 to 1秒 and the task ends about 60 seconds later; an interrupt ends the
			// count early.
			mFlag=DEFAULTCOUNTDOWN;
			while (mFlag > 0) {
				publishProgress(mFlag);
				mFlag--;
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
		protected void onProgressUpdate(Integer... values) {
			// For a value of 42 this builds 42秒, which myHandler writes into tv_sendcode.
			String msginfo = values[0] + "秒";
			msgSend(1,msginfo);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPreExecute() {
			// Disables and greys the send-code view before the count starts, so a new code can't
			// be requested while it runs.
			tv_sendcode.setClickable(false);
			tv_sendcode.setBackgroundResource(R.drawable.yuanjiaohuise);
			tv_sendcode.setTextColor(Color.parseColor("#666666"));
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			// Once the count ends the view is clickable again and its label asks for a new code.
			tv_sendcode.setClickable(true);
			tv_sendcode.setText("重新获取");
			tv_sendcode.setBackgroundResource(R.drawable.yuanjiaobutton);
			tv_sendcode.setTextColor(Color.parseColor("#ffffff"));
			super.onPostExecute(result);
		}
	}
	
	 /**
     * 请求验证码
    */
	private void reqSmgCode() {
		String[][] list = new String[3][2];
		list[0][0] = "userId";
		list[0][1] = UserSession.getInstance().getUserId();
		list[1][0] = "phone";
		list[1][1] = phone;
		list[2][0] = "chkValue";
		String key = ApiConfig.token;
		// Here the hash covers userId, then phone, then the token; the reply arrives as 261 and
		// goes to dealWithSmgCode.
		list[2][1] = md5(list[0][1] + list[1][1] + key).toUpperCase();
		String jsonString = getHttpStringNewHttp(list);
		dialogRemind("正在发送短信验证码，请稍候", false);
		sendAsyncHttpRequestPayUrl(
				"bindBankCardVencode", ApiConfig.url,
				jsonString, "post", null,
				261, 20000);
	}

	/**
	 * 绑定银行卡
	 */
	private void bindBankCard() {
		dialogRemind("加载中，请稍候", false);
		String[][] list = new String[7][2];
		list[0][0] = "userId";
		list[0][1] = UserSession.getInstance().getUserId();
		list[1][0] = "bankCode";
		list[1][1] = mBankCode;
		list[2][0] = "bankCardNo";
		list[2][1] = tv_bankNum.getText().toString().trim();
		list[3][0] = "userName";
		list[3][1] = mEt_name.getText().toString().trim();
		list[4][0] = "phone";
		list[4][1] = phone;
		list[5][0] = "authCode";
		list[5][1] = et_code.getText().toString().trim();
		list[6][0] = "chkValue";
		String key = ApiConfig.token;
		// The hash covers userId, bankCode, card number, phone and auth code in that order plus
		// the token; userName at index 3 is sent but not hashed.
		list[6][1] = md5(list[0][1] + list[1][1]
				+ list[2][1]+list[4][1]+list[5][1] + key).toUpperCase();
		String jsonString = getHttpStringNewHttp(list);
		sendAsyncHttpRequestPayUrl(
				"bindBankCard", ApiConfig.url, jsonString,
				"post", null, 262, 20000);
	}

	/**
	 * 付款时绑卡：发送短信验证码，到验证码页面完成绑卡
	 */
	private void checkCardIsBind() {
		// Sends a map through HttpManager instead of the string-array body, and its reply comes
		// back through onSucess rather than onExchange.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userMp", UserSession.getInstance().getUserMp());
		map.put("cardId", tv_bankNum.getText().toString().trim());
		map.put("bankPhone", phone);
		map.put("bankId", mBankCode);
		map.put("userName", mEt_name.getText().toString().trim());
		map.put("certId", UserSession.getInstance().getCertId());
		dialogRemind("正在发送短信验证码，请稍候", false);
		HttpManager.getInstance().request("checkCardIsBind", map, serviceHelperDelegate,
				RequestTag.CHECKCARDISBIND);
	}

	@Override
	public void onSucess(RequestTag requestTag, Object object) {
		super.onSucess(requestTag, object);
		dialogDismiss();
		// On transStat S, forwards acctDate, sysSeqId, gateId and smsSeq plus the entered card
		// data, starting the page with request code 13 so onActivityResult can close this one.
		if ("S".equals(response.get("transStat"))) {
			Intent intent = new Intent(_activity, CheckVerificationCode.class);
			intent.putExtra("acctDate", response.get("acctDate"));
			intent.putExtra("sysSeqId", response.get("sysSeqId"));
			intent.putExtra("gateId", response.get("gateId"));
			intent.putExtra("smsSeq", response.get("smsSeq"));
			intent.putExtra("isFromPayMoney", true);
			intent.putExtra("cardId", tv_bankNum.getText().toString().trim());
			intent.putExtra("bankPhone", phone);
			intent.putExtra("userName", mEt_name.getText().toString().trim());
			intent.putExtra("certId", UserSession.getInstance().getCertId());
			startActivityForResult(intent, 13);
		} else {
			showDialogOK(context, "" + response.get("respMsg"), "提示", 0, "确定");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 验证码页面绑卡成功后已去付款
		if (requestCode == 13 && resultCode == 13) {
			// Only request code 13 together with result code 13 closes this page; any other result
			// leaves it open for another try.
			finish();
		}
	}

	@Override
	public void dialogCancel(int requestCode) {
		super.dialogCancel(requestCode);
	}

	@Override
	public void dialogOK(int requestCode) {
		super.dialogOK(requestCode);
		switch (requestCode) {
		// 10010 is the code given to the confirm dialog in onClick, so pressing OK there sends the
		// bind request.
		case 10010:
			bindBankCard();
			break;
		}
	}

	@Override
	protected void httpError() {
		super.httpError();
		// Closes the loading dialog opened before each request so it doesn't stay up after a
		// network failure.
		dialogDismiss();
	}

	/**
	 * 处理接口返回结果
	 * 
	 * @param map
	 */
	@Override
	public void onExchange(HashMap<String, String> map, int requestCode) {
		super.onExchange(map, requestCode);
		dialogDismiss();
		// Codes match those passed by initData (260), reqSmgCode (261) and bindBankCard (262);
		// other codes are ignored here.
		switch (requestCode) {
		case 260:
			dealWithInit(map);
			break;
		case 262:
			dealWithResult(map);
			break;
			
		case 261:
			dealWithSmgCode(map);
			break;
		}
	}

	/**
	 * 初始化页面数据
	 * 
	 * @param map
	 */
	@SuppressLint("UseValueOf")
	private void dealWithInit(HashMap<String, String> map) {

		dialogDismiss();
		// 判断接口返回成功与否
		if (map.containsKey("transStat")&&"S".equals(map.get("transStat"))) {

			// Prefixing with an empty string turns a missing cmpsMp into the text null rather than
			// a null reference.
			phone=""+map.get("cmpsMp");
			tv_phone.setText(""+phone);
			List<RecieveTimeBean> bandkList = new ArrayList<RecieveTimeBean>();
			String result = map.get("bankCodeList");

			if (!TextUtils.isEmpty(result)) {

				Gson gson = new Gson();
				JSONArray array;
				try {
					// The field is parsed as a JSON array and reserialised before Gson maps it to
					// RecieveTimeBean objects; a malformed value is caught and leaves
					// banksdataList unchanged.
					array = new JSONArray(result);

					String jsonStr = array.toString();

					bandkList = gson.fromJson(jsonStr,
							new TypeToken<List<RecieveTimeBean>>() {
							}.getType());
					if(bandkList.size()>0){
						banksdataList.addAll(bandkList);
					}
					// Items are already in banksdataList before this notify, so a dialog opened
					// later builds its adapter over the full list.
					bankPickdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else {
			// Code 100 goes with the error dialog; dialogOK has no case for it.
			showDialogOK(context, ""
					+ map.get("respMsg"), "提示", 100,"确认");
		}

	}

	
	
	/**
	 * 处理绑卡结果
	 * 
	 * @param map
	 */
	private void dealWithResult(HashMap<String, String> map) {

		// 判断接口返回成功与否
		if (map.containsKey("transStat") && map.containsKey("respMsg")) {
			// Marks the user as having a card and opens the result page with type 1, which it
			// shows as success, then closes this page.
			if ("S".equals(map.get("transStat"))) {
				
				showToast(_activity, map.get("respMsg"), 2000);
				UserSession.getInstance().setBankCardFlag("1");
				Intent intent = new Intent(_activity, AddbankResultActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
				finish();
			} else {
				// 接口返回异常
				showDialogOK(_activity,
						map.get("respMsg"), "提示", 0,
						"确定");
			}
		} else {
			// Reached when either transStat or respMsg is missing from the reply.
			showDialogOK(_activity,
					"网络或系统错误", "提示", 0, "确定");
		}
	}

	
	
	/**
	 * 验证码
	 * 
	 * @param map
	 */
	private void dealWithSmgCode(HashMap<String, String> map) {

		// 判断接口返回成功与否
		if (map.containsKey("transStat") && map.containsKey("respMsg")) {
			if ("S".equals(map.get("transStat"))) {
				// 倒计时
				canClickable =null;
				if(canClickable==null){
					// A new task is made each time because an AsyncTask can run only once;
					// clearing the field first means the null check always creates one.
					canClickable = new CanClickable();
				}
				canClickable.execute();
				tv_sendcode.setBackgroundResource(R.drawable.yuanjiaohuise);
				tv_sendcode.setTextColor(Color.parseColor("#666666"));
				showToast(_activity, "短信验证码发送成功，请注意查收", 2000);
			} else {
				// 接口返回异常
				showDialogOK(context,
						map.get("respMsg"), "提示", 0,
						"确定");
			}
		} else {
			showDialogOK(context,
					"网络或系统错误", "提示", 0, "确定");
		}
	}
	
	@Override
	protected void onDestroy() {
		
		// Zeroing mFlag after super.onDestroy makes the background loop stop at its next check,
		// within about a second.
		super.onDestroy();
		// 结束倒计时循环
		mFlag=0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the back image and the header's right text only close the page.
		case R.id.backImg:
		case R.id.head_right_text:
			finish();
			break;

		case R.id.tv_checkbank:
			showChooseBankDialg();
		
			break;
		case R.id.tv_sendcode:
			
			reqSmgCode();
			
			
			break;

		
		case R.id.btn_next:
			
			// Checks run in order name, code (only outside the pay flow), bank, card number; the
			// first empty one shows its toast and stops.
			if(TextUtils.isEmpty(mEt_name.getText().toString().trim())){
				showToast(this, "请输入绑卡人姓名", Toast.LENGTH_SHORT);	
				return;
			}
			if(!isFromPayMoney && TextUtils.isEmpty(et_code.getText().toString().trim())){
				showToast(this, "请输入手机验证码", Toast.LENGTH_SHORT);	
				return;
			}
			
			if(TextUtils.isEmpty(mBankCode)){
				showToast(this, "请选择绑卡银行", Toast.LENGTH_SHORT);	
				return;
			}
			
			if(TextUtils.isEmpty(tv_bankNum.getText().toString().trim())){
				showToast(this, "请输入银行卡卡号", Toast.LENGTH_SHORT);	
				return;
			}
			// In the pay flow no confirm dialog is shown; the SMS request goes out at once.
			if (isFromPayMoney) {
				checkCardIsBind();
				return;
			}
			showDialogOKCancel(this, "是否确认绑卡？",
					"提示", 10010, "确定", "取消", false);
			
			break;
			
		}
	}
	
	
	 /**
	   * 选择银行
	   */
	  protected void showChooseBankDialg() {
		  
			// Builds a new dialog and adapter on each open and replaces bankPickdapter, so later
			// notifies reach the newest adapter.
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_pay_addbank_choose_bank, null);
			chooseBankDialog = new AlertDialog.Builder(this).create();
			// Content and size are set after show because show runs the dialog's own setup, which
			// would otherwise replace them.
			chooseBankDialog.show();
			// Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog bring up the soft
			// keyboard.
			chooseBankDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			chooseBankDialog.getWindow().setContentView(layout);
			chooseBankDialog.getWindow().setGravity(Gravity.BOTTOM);
			chooseBankDialog.setCancelable(true);
			
			ScreenUtils.init(this);
			
			int dialogHeight = DensityUtils.dp2px(300);
			
			// Width is the screen width minus dp2px(0) times 2, so the full width; height is a
			// fixed 300dp in pixels.
			chooseBankDialog.getWindow().setLayout(ScreenUtils.getInstance().width-DensityUtils.dp2px(0)*2, dialogHeight);
			final RecyclerView recyclerView = (RecyclerView)layout.findViewById(R.id.recyclerView);
			bankPickdapter =new BankAdapter(this,banksdataList,new OnItemClickListener() {
				@Override
				public void onItemClick(View v, String data) {
					// 点击项在列表中的位置
					int pos= recyclerView.getChildAdapterPosition(v);
					
					// The clicked view's adapter position indexes banksdataList, so the shown name
					// and the stored code come from the same entry.
					tv_checkbank.setText(""+banksdataList.get(pos).getBankName());
					mBankCode=banksdataList.get(pos).getBankCode();
			
					chooseBankDialog.dismiss();
				}
			});
		
			recyclerView.setAdapter(bankPickdapter);
			recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
			});
			recyclerView.addItemDecoration(new DividerItemDecoration(context,R.drawable.selector_recyclerview_divider));
	  
	  }
	
	
}
