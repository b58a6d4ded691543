// Stand-in for Bestpay's PaymentTask. Bestpay is a payment service and there is no Bestpay app
// here, so pay() starts nothing and answers the activity itself, the way the Bestpay result comes
// back: onActivityResult(512, resultCode, data) with the message in extra "result". The answer is
// unpaid (RESULT_CANCELED) unless a test has called setNextPaid(true) to make the next one paid
// (RESULT_OK); later answers are unpaid again.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class PaymentTask {
    static final int REQUEST_CODE = 0x200;

    private static boolean nextPaid;
    private final Activity activity;

    /** For tests: makes the next answer paid. */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo) {
        final int resultCode = nextPaid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final Intent data = new Intent();
        data.putExtra("result", nextPaid ? "支付成功" : "支付已取消");
        nextPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, resultCode, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
