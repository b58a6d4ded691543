// Stand-in for the WeChat open SDK's IWXAPIEventHandler: the app's WXPayEntryActivity gets the
// pay answer through onResp. No WeChat app here: see WXAPIFactory.
package com.f.b.a.f;

import com.f.b.a.b.BaseReq;
import com.f.b.a.b.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
