// Stand-in for the WeChat open SDK's IWXAPI, under the shortened names NewChargeMoneyActivity uses:
// a(String) registerApp, b() getWXAppSupportAPI, a(PayReq) sendReq.
// No WeChat app here: see WXAPIFactory for how requests are answered.
package com.f.b.a.f;

public interface c {
    boolean a(String appId);

    int b();

    boolean a(com.f.b.a.e.c req);
}
