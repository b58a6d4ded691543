// Stand-in for the WeChat open SDK's BaseResp: the answer handed to IWXAPIEventHandler.onResp.
// getType() 5 is a pay answer; errCode 0 is paid, -2 is cancelled by the user.
package com.f.b.a.b;

public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
