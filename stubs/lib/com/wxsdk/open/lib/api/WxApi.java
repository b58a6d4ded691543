// Stand-in for the wxsdk wrapper's WeChat API handle (ChargeWaysActivity). No WeChat app here:
// see WxApiFactory.
package com.wxsdk.open.lib.api;

import com.wxsdk.open.lib.model.WxPayRequest;

public interface WxApi {
    boolean registerApp(String appId);

    int getSupportedApiVersion();

    boolean sendRequest(WxPayRequest req);
}
