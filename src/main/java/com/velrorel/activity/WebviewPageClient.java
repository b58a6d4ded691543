/*
 * Drives the progress bar and GIF loader from page lifecycle events and filters navigation.
 * onPageStarted shows the bar. onPageFinished and onReceivedError both hide it and, when
 * isShowLoading is set, pause and hide the GIF. Certificate errors cancel the load.
 * shouldOverrideUrlLoading closes the activity on a fixed return URL in card-pay mode and hands
 * tel: links to the system.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebviewPageClient extends WebViewClient {
    final WebviewActivity activity;

    WebviewPageClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pbBar.setVisibility(View.INVISIBLE);
        // loading is non-null only when isShowLoading is set, so the guard is required.
        if (activity.isShowLoading) {
            activity.loading.setPaused(true);
            activity.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.pbBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        System.out.println("e>>>>>>>>>>>>>>>>>>>>>>:");
        activity.pbBar.setVisibility(View.INVISIBLE);
        if (activity.isShowLoading) {
            activity.loading.setPaused(true);
            activity.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Cancelling means a page with a certificate error is not shown.
        handler.cancel();// 证书错误时停止加载
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = false;
        // finish does not return early, and ret stays false here, so the WebView still handles
        // this URL itself.
        if (activity.tocardpay && ("https://www.cardgate.example/backhome".equals(url))) {
            activity.finish();
        }
        // tel: links open through an ACTION_VIEW intent. Returning true stops the WebView from
        // trying to load them.
        if (url.startsWith("tel:")) { //当拨打电话时
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            ret = true;
        }
        return ret;
    }
}
