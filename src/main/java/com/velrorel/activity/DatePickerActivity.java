/*
 * Sets the picker's lower bound from the minedate extra, then on OK formats the picked day and
 * returns it with RESULT_OK; leaving by back returns a cancelled result.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.velrorel.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 选择领餐日期：不早于 minedate（yyyy-MM-dd），选中的日期以 checkdata（yyyy-MM-dd）返回。
 */
public class DatePickerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final DatePicker picker = (DatePicker) findViewById(R.id.date_picker);
        String minedate = getIntent().getStringExtra("minedate");
        if (!TextUtils.isEmpty(minedate)) {
            try {
                // A missing or unparsable minedate leaves the picker with no lower bound; a parsed
                // date counts from midnight of that day in the device time zone.
                picker.setMinDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(minedate).getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // DatePicker months are zero-based, hence the +1; month index 2 and day 7 become
                // -03-07, with zero padding.
                data.putExtra("checkdata", String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(),
                        picker.getMonth() + 1, picker.getDayOfMonth()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
