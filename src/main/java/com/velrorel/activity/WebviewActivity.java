/*
 * Hosts a WebView that loads the URL passed in the Intent's "url" extra. initValue must run before
 * initView, because initView reads the isShowLoading and tocardpay flags to decide whether to show
 * the GIF loader and hide the navigation bar. The page and chrome clients share this activity's
 * fields to drive the progress bar, loader and title, and to close the screen.
 */
package com.velrorel.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.utils.ActivityCollector;
import com.velrorel.view.GifView;

public class WebviewActivity extends BaseActivity {

	private ImageView ivBack;

	private WebView wvWebview;
	private RelativeLayout webview_navrel;
	ProgressBar pbBar;
	GifView loading;
	boolean isShowLoading;
	TextView tvTitile;

	boolean tocardpay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.getInstance().addActivity(this);
		setContentView(R.layout.activity_webview);
		
		initValue();
		initView();
	}

	private void initValue() {
		// isShowLoading is assigned only when the extra is true. Otherwise it keeps its default of
		// false.
		if (null != getIntent()
				&& getIntent().getBooleanExtra("isShowLoading", false)) {
			isShowLoading = getIntent().getBooleanExtra("isShowLoading", false);
		}
		tocardpay = getIntent().getBooleanExtra("tocardpay",false);
	}

	private void initView() {
		// loading is looked up only in this branch, so it stays null when the flag is off. Every
		// later use is guarded by the same flag.
		if (isShowLoading) {
			loading = (GifView) findViewById(R.id.gf_test);
			loading.setVisibility(View.VISIBLE);
			loading.setMovieResource(R.drawable.gif_loading);
		}
		this.wvWebview = ((WebView) findViewById(R.id.wvWebview));
		pbBar = (ProgressBar) findViewById(R.id.pbBar);
		tvTitile = (TextView) findViewById(R.id.tvTitle);
		this.ivBack = ((ImageView) findViewById(R.id.ivBack));
		webview_navrel = (RelativeLayout) findViewById(R.id.webview_navrel);
		if(tocardpay){
			webview_navrel.setVisibility(View.GONE);
		}
		ivBack.setOnClickListener(new WebviewBackClickListener(this));
		webviewSetting();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void webviewSetting() {
		WebSettings settings = this.wvWebview.getSettings();
		// LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
		// All settings are applied before loadUrl.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);// 显示放大缩小
		settings.setSupportZoom(true);// 可以缩放
		String url = getIntent().getStringExtra("url");
		this.wvWebview.loadUrl(url);
		this.wvWebview.setWebChromeClient(new WebviewChromeClient(this));
		this.wvWebview.setWebViewClient(new WebviewPageClient(this));
	}

	public void goBack(View view) {
		finish();
	}

	

}
