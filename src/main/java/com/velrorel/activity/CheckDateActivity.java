/*
 * Lets the user pick a start and an end date and hands them back to the calling activity. The
 * incoming startDate and endDate extras, in compact digit form, are shown as slash-separated text.
 * Tapping either field opens a picker whose chosen date fills that field. Both buttons and the
 * back key run the same check: when both fields are filled and parse, the start must not be later
 * than the end. The result 10010 then carries startdate and enddate with the slashes removed, and
 * the screen closes.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;
import com.velrorel.R;

import com.codbking.widget.b.a_2;
import com.codbking.widget.b_2;
import com.codbking.widget.k;
import com.codbking.widget.l;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckDateActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_time);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A result is built only when both fields are non-empty; otherwise the screen just
				// closes with no result set here.
				if (!TextUtils.isEmpty(tv_startdate.getText().toString().trim())
				&& !TextUtils.isEmpty(tv_enddate.getText().toString().trim())) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
					Date endDate;
					try {
						endDate = sdf.parse(""+tv_enddate.getText().toString().trim());
						Date startDate = sdf.parse(""+tv_startdate.getText().toString().trim());
						// Equal dates pass because the check is strict. A later start shows a long
						// toast and returns before finish(), so the screen stays open for a new
						// choice.
						if (startDate.getTime() > endDate.getTime()) {
							showToast(CheckDateActivity.this, "结束日期应大于起始日期，请重新选择", Toast.LENGTH_LONG);
							return;
						}
						Intent intent = new Intent();
						// Slashes are stripped so the caller gets digits, e.g. 1234/56/78 becomes
						// 12345678, the same shape that is read from the incoming extras.
						intent.putExtra("startdate",""+tv_startdate.getText().toString().trim().replace("/", ""));
						intent.putExtra("enddate", ""+tv_enddate.getText().toString().trim().replace("/", ""));
						setResult(10010, intent);

					} catch (ParseException e) {
						// A parse failure sets no result but still falls through to finish()
						// below.
						e.printStackTrace();
					}
				}
				finish();
			}
		});
		tv_startdate = (EditText) findViewById(R.id.tv_startdate);
		tv_enddate = (EditText) findViewById(R.id.tv_enddate);
		
		tv_startdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Model 0 sends the picked date to the start field; the end field's listener below
				// passes 1.
				showDatePickDialog(a_2.TYPE_YMD, 0);
			}
		});
		tv_enddate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickDialog(a_2.TYPE_YMD, 1);
			}
		});
		
		findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same validation and result as the cancel handler above.
				if (!TextUtils.isEmpty(tv_startdate.getText().toString().trim())
						&& !TextUtils.isEmpty(tv_enddate.getText().toString().trim())) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
					Date endDate;
					try {
						endDate = sdf.parse(""+tv_enddate.getText().toString().trim());
						Date startDate = sdf.parse(""+tv_startdate.getText().toString().trim());
						if (startDate.getTime() > endDate.getTime()) {
							showToast(CheckDateActivity.this, "结束日期应大于起始日期，请重新选择", Toast.LENGTH_LONG);
							return;
						}
						
						Intent intent = new Intent();
						intent.putExtra("startdate", ""+tv_startdate.getText().toString().trim().replace("/", ""));
						intent.putExtra("enddate", ""+tv_enddate.getText().toString().trim().replace("/", ""));
						setResult(10010, intent);

					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				finish();
			}
		});
		
		
		// A missing extra becomes the four-character string "null" through concatenation, which
		// fails the length check below, so both fields stay empty.
		String endDate= ""+getIntent().getStringExtra("endDate");
		String startDate=""+getIntent().getStringExtra("startDate");
		if (startDate.length()>7&&endDate.length()>7) {
			// The digits are split four, two, then the rest, e.g. 12345678 becomes 1234/56/78;
			// anything past index 6 stays in the last part.
			tv_startdate.setText(startDate.substring(0, 4)+"/"+startDate.substring(4,6)+"/"+startDate.substring(6));
			tv_enddate.setText(endDate.substring(0, 4)+"/"+endDate.substring(4,6)+"/"+endDate.substring(6));
		}
		
	}
	
	/**
	 * These are assigned in initView after the first listener is set, which works because the
	 * listeners read them only at click time.
	 */
	EditText tv_startdate,tv_enddate;

	

	/**
	 * dateModel selects which field receives the picked date.
	 */
	final void showDatePickDialog(a_2 type, final int dateModel) {
		b_2 dialog = new b_2(this);
		dialog.a(10);
		//日期格式为yyyy-MM-dd  
		dialog.a(type);
		dialog.a("yyyy-MM-dd");
		dialog.a((k) null);  
		
		dialog.a(new l() {

			@Override
			public void onSure(Date date) {
				// The picked date is formatted as yyyy/MM/dd, the pattern the validation parses. A
				// dateModel other than 0 or 1 changes no field.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				String str = "" + sdf.format(date);
				if (dateModel==0) {
					tv_startdate.setText(str);
				}else if (dateModel==1) {
					tv_enddate.setText(str);
				}
					
			}
		});
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same validation as the buttons. Returning true consumes the key, so a
		// rejected range keeps the screen open instead of going through the default back handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {

			if (!TextUtils.isEmpty(tv_startdate.getText().toString().trim())
					&& !TextUtils.isEmpty(tv_enddate.getText().toString().trim())) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				Date endDate;
				try {
					endDate = sdf.parse(""+tv_enddate.getText().toString().trim());
					Date startDate = sdf.parse(""+tv_startdate.getText().toString().trim());
					if (startDate.getTime() > endDate.getTime()) {
						showToast(CheckDateActivity.this, "结束日期应大于起始日期，请重新选择", Toast.LENGTH_LONG);
						return true;
					}
					Intent intent = new Intent();
					intent.putExtra("startdate",""+tv_startdate.getText().toString().trim().replace("/", ""));
					intent.putExtra("enddate", ""+tv_enddate.getText().toString().trim().replace("/", ""));
					setResult(10010, intent);

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
