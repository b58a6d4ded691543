/*
 * Shows the delivery progress of one order from intent extras. init reads the order time
 * description, the name and phone, and the start and completion timestamps. It derives a stage,
 * passes it to the CheckLogistics view, then fills text views found inside that view. The two
 * timestamps are reformatted through resultDate. Tapping the phone number opens the dialer, and
 * the back control closes the screen.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import com.velrorel.R;

import com.velrorel.utils.ActivityCollector;
import com.velrorel.view.CheckLogistics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckLogisticsActivity extends BaseActivity implements OnClickListener {
	/**
	 * Stage value: 0 by default, 1 when a name is present, 2 when a completion time is present;
	 * set in init.
	 */
	private int progress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.getInstance().addActivity(this);
		setContentView(R.layout.activity_check_logistics);
		init();
	}

	private CheckLogistics view_CheckLogistics;
	private TextView tv_finish_time, tv_name, tv_sending_time, tv_submit_time, tv_phone;
	private String acctDateDesc, acctDate/* 订货时间 */,
			acceptName/* 配送人姓名 */, acceptMp/* 配送人电话 */, acceptDt/* 开始配送时间 */,
			completeDt/* 配送完成时间 */;

	SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private void init() {
		acctDateDesc = getIntent().getStringExtra("acctDateDesc");
		acctDate = getIntent().getStringExtra("acctDate");
		acceptName = getIntent().getStringExtra("acceptName");
		acceptMp = getIntent().getStringExtra("acceptMp");
		acceptDt = getIntent().getStringExtra("acceptDt");
		completeDt = getIntent().getStringExtra("completeDt");
		// The completion time is checked first, so a record with both a name and a completion time
		// is stage 2.
		if (completeDt != null && completeDt.length() > 0) {
			progress = 2;
		} else if (acceptName != null && acceptName.length() > 0) {
			progress = 1;
		} else {
			progress = 0;
		}

		view_CheckLogistics = (CheckLogistics) findViewById(R.id.view_CheckLogistics);
		view_CheckLogistics.setProgress(progress);

		// Looked up inside the CheckLogistics view rather than the whole layout, like the other
		// text views below.
		tv_phone = (TextView) view_CheckLogistics.findViewById(R.id.tv_phone);
		findViewById(R.id.back).setOnClickListener(this);
		tv_phone.setOnClickListener(this);

		tv_finish_time = (TextView) view_CheckLogistics.findViewById(R.id.tv_finish_time);
		tv_name = (TextView) view_CheckLogistics.findViewById(R.id.tv_name);
		tv_sending_time = (TextView) view_CheckLogistics.findViewById(R.id.tv_sending_time);
		tv_submit_time = (TextView) view_CheckLogistics.findViewById(R.id.tv_submit_time);

		// The order time description is shown as given; only the two timestamps go through
		// resultDate.
		tv_submit_time.setText(acctDateDesc);
		tv_sending_time.setText(resultDate(acceptDt));
		tv_name.setText(acceptName);
		tv_finish_time.setText(resultDate(completeDt));
		tv_phone.setText(acceptMp);

	}

	/**
	 * Parses a yyyyMMddHHmmss value and rewrites it as yyyy-MM-dd HH:mm, dropping the seconds. Any
	 * exception, such as one from a null or malformed value, leaves the empty string.
	 */
	private String resultDate(String sdate) {
		String date = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date time = sdf.parse(sdate);
			date = dateformat.format(time);
		} catch (Exception e) {

		}
		return date;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_phone:
			// Opens the dialer prefilled with the phone extra rather than placing the call
			// directly.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + acceptMp)));
			break;
		}
	}
}
