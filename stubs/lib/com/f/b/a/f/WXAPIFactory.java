// Stand-in for the WeChat open SDK's WXAPIFactory and the API handle it makes. WeChat is a payment
// service and there is no WeChat app here, so the handle answers every pay request itself, as
// WeChat would come back to the app: it starts the app's WXPayEntryActivity, whose handleIntent
// call then gets a pay answer (type 5). The answer is "cancelled by the user" (errCode -2) unless
// a test has called setNextPayResult(0) to make the next answer paid. Both namings of the SDK
// (com.f.b.a.* and com.wxsdk.open.lib.*) go through this one handle.
package com.f.b.a.f;

import android.content.Context;
import android.content.Intent;

import com.f.b.a.b.BaseResp;

public class WXAPIFactory {
    /** The activity WeChat answers pay requests to (the app keeps it under activity.wxapi). */
    static final String ENTRY_ACTIVITY = "com.velrorel.activity.wxapi.WXPayEntryActivity";
    static final String EXTRA_ERR_CODE = "wxapi_errCode";
    static final int TYPE_PAY = 5;
    static final int ERR_USER_CANCEL = -2;
    /** The version WeChat reports; the app compares it with the first version that can pay. */
    static final int SUPPORTED_API = 570425345;

    private static int nextPayResult = ERR_USER_CANCEL;
    private static com.f.b.a.e.c lastPayReq;

    /** For tests: the errCode of the next pay answer (0 = paid); later answers are cancelled again. */
    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    /** For tests: the last pay request sent, or null. */
    public static com.f.b.a.e.c getLastPayReq() {
        return lastPayReq;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean a(String appId) {
                // Always true here, whatever the id; the SDK reports false when WeChat cannot be
                // registered.
                return true;
            }

            @Override
            public int b() {
                // A fixed value here; the SDK reads it from the installed WeChat app.
                return SUPPORTED_API;
            }

            @Override
            public boolean a(com.f.b.a.e.c req) {
                lastPayReq = req;
                Intent intent = new Intent();
                intent.setClassName(context, ENTRY_ACTIVITY);
                intent.putExtra(EXTRA_ERR_CODE, nextPayResult);
                nextPayResult = ERR_USER_CANCEL;
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp(TYPE_PAY);
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
