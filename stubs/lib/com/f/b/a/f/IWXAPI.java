// Stand-in for the WeChat open SDK's IWXAPI (real name, as WXPayEntryActivity uses it); it is the
// same handle as the shortened c. No WeChat app here: see WXAPIFactory.
package com.f.b.a.f;

import android.content.Intent;

public interface IWXAPI extends c {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
