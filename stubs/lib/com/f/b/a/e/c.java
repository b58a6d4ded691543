// Stand-in for the WeChat open SDK's PayReq, under the shortened name NewChargeMoneyActivity uses:
// c_3 appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h packageValue, i sign, j extData.
// No WeChat app here: see com.f.b.a.f.WXAPIFactory for how it is answered.
package com.f.b.a.e;

import com.f.b.a.b.BaseReq;

public class c extends BaseReq {
    public String c_3;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
}
