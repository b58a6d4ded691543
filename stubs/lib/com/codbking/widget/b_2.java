// Stand-in for the codbking PickTime DatePickDialog, under the shortened names CheckDateActivity
// uses: a(int) year limit, a(a_2) type, a(String) message format, a(k) change listener, a(l) sure
// listener. A small working replacement: a Dialog with Android's DatePicker (today +/- the year
// limit), a line showing the picked date in the message format, and an OK button that hands the
// picked date to the sure listener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.b.a_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class b_2 extends Dialog {
    private int yearLimit;
    private String messageFormat = "yyyy-MM-dd";
    private l sureListener;

    public b_2(Context context) {
        super(context);
    }

    public void a(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    /** Only TYPE_YMD exists, which is what the DatePicker shows. */
    public void a(a_2 type) {
    }

    public void a(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    /** The change listener has no calls here (the app passes null). */
    public void a(k changeListener) {
    }

    public void a(l sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView message = new TextView(getContext());
        final DatePicker picker = new DatePicker(getContext());
        Calendar now = Calendar.getInstance();
        if (yearLimit > 0) {
            Calendar limit = (Calendar) now.clone();
            limit.add(Calendar.YEAR, -yearLimit);
            picker.setMinDate(limit.getTimeInMillis());
            limit.add(Calendar.YEAR, 2 * yearLimit);
            picker.setMaxDate(limit.getTimeInMillis());
        }
        picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        message.setText(new SimpleDateFormat(messageFormat).format(pickedDate(view)));
                    }
                });
        message.setText(new SimpleDateFormat(messageFormat).format(pickedDate(picker)));
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onSure(pickedDate(picker));
                }
                dismiss();
            }
        });
        layout.addView(message);
        layout.addView(picker);
        layout.addView(ok);
        setContentView(layout);
    }

    private static Date pickedDate(DatePicker picker) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return date.getTime();
    }
}
