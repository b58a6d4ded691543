// Stand-in for the WeChat open SDK's WXAPIFactory, under the shortened name NewChargeMoneyActivity
// uses: a(Context, appId) is createWXAPI. No WeChat app here: see WXAPIFactory.
package com.f.b.a.f;

import android.content.Context;

public class g {
    public static c a(Context context, String appId) {
        return WXAPIFactory.createWXAPI(context, appId);
    }
}
