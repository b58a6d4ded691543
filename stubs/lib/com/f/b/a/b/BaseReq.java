// Stand-in for the WeChat open SDK's BaseReq (the base of every request the app sends to WeChat).
// No WeChat app here: see com.f.b.a.f.WXAPIFactory for how requests are answered.
package com.f.b.a.b;

public abstract class BaseReq {
}
