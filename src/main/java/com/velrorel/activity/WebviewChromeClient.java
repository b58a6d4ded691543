/*
 * Sets the screen title whenever the page reports its own title. A "title" Intent extra, when
 * present, always takes precedence over the page title.
 */
package com.velrorel.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebviewChromeClient extends WebChromeClient {
    final WebviewActivity activity;

    WebviewChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(null != activity.getIntent() && null != activity.getIntent().getStringExtra("title")){
            activity.tvTitile.setText(activity.getIntent().getStringExtra("title"));
        }else{
            activity.tvTitile.setText(title);
        }
    }
}
