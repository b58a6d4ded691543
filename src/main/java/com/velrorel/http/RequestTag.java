/*
 * Names the exchange that a Delegate callback belongs to; the tag comes back unchanged.
 */
package com.velrorel.http;

/**
 * HttpManager 请求的标记，回调 onSucess 时原样带回。
 */
public enum RequestTag {
    CHECKTRANSPWD,
    DELETEBINDCARD,
    GOODSPAY,
    QUERYISCARDANDIDCHKNOTOKEN,
    TRANSFERCHECKUERMP,
    MYPREPAYMENT,
    BINDCARD,
    CHECKCARDISBIND
}
