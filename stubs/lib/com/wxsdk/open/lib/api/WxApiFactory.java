// Stand-in for the wxsdk wrapper's factory (ChargeWaysActivity). The wrapper names the same WeChat
// SDK, so its handle hands everything to the com.f.b.a.f stand-in: one pay answer for both
// namings, cancelled unless a test called com.f.b.a.f.WXAPIFactory.setNextPayResult(0).
package com.wxsdk.open.lib.api;

import android.content.Context;

import com.f.b.a.f.IWXAPI;
import com.f.b.a.f.WXAPIFactory;
import com.wxsdk.open.lib.model.WxPayRequest;

public class WxApiFactory {
    public static WxApi createWxApi(Context context, String appId) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        return new WxApi() {
            @Override
            public boolean registerApp(String appId) {
                return api.a(appId);
            }

            @Override
            public int getSupportedApiVersion() {
                return api.b();
            }

            @Override
            public boolean sendRequest(WxPayRequest req) {
                com.f.b.a.e.c payReq = new com.f.b.a.e.c();
                payReq.c_3 = req.appId;
                payReq.d = req.partnerId;
                payReq.e = req.prepayId;
                payReq.f = req.nonceStr;
                payReq.g = req.timeStamp;
                payReq.h = req.packageValue;
                payReq.i = req.sign;
                payReq.j = req.extData;
                return api.a(payReq);
            }
        };
    }
}
