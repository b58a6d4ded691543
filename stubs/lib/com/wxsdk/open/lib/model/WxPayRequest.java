// Stand-in for the wxsdk wrapper's WeChat pay request (ChargeWaysActivity). No WeChat app here:
// the request goes to the same stand-in handle as com.f.b.a.e.c (see com.f.b.a.f.WXAPIFactory).
package com.wxsdk.open.lib.model;

public class WxPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String packageValue;
    public String extData;
}
