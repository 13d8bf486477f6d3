/*
 * Loads a web page in a ProgressWebView inside a pull-to-refresh layout, adding the stored
 * AppShopId and AreaCode as query parameters. All setup happens in loadViewLayout: it finishes at
 * once if checkString rejects the "uri" extra, and otherwise builds the title bar, refresh layout
 * and web page in that order. A back press, from the button or the key, steps back through web
 * history before closing. That press also sets isShowClose, which onPageFinished combines with
 * canGoBack to decide whether the close link shows. Scroll callbacks allow pull-to-refresh only at
 * the top of the page, and the lifecycle methods pause, resume and destroy the web view.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.listener.IWebViewScroll;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.SupportJs;
import com.galmelio.view.ProgressWebView;

public class WebViewUtilsActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private TextView title_back, title_text;
	private String uri;
	private String title = "";
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ProgressWebView webView;
	private TextView finish_tv;
	private boolean isShowClose = false;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_webview_layout);
		Intent intent = getIntent();
		uri = intent.getStringExtra("uri");
		title = intent.getStringExtra("title_text");
		// After this early finish the later setup never runs and webView stays null, which is why
		// the lifecycle methods check it for null.
		if (!CommontUtils.checkString(uri)) {
			finish();
			return;
		}
		// The order matters: initTitle creates mSwipeRefreshLayout and webView, which
		// initSwipeRefreshLayout and addWebView then use.
		initTitle();
		initSwipeRefreshLayout();
		addWebView(uri);
	}

	private void initTitle() {
		title_back = ((TextView) findViewById(R.id.back));
		title_back.setOnClickListener(click);
		title_text = ((TextView) findViewById(R.id.title));
		title_text.setText(title);
		finish_tv = ((TextView) findViewById(R.id.finish_tv));
		finish_tv.setVisibility(View.GONE);
		finish_tv.setOnClickListener(click);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_webview_refresh);
		// Created in code from the application context and added as the refresh layout's child,
		// filling it.
		webView = new ProgressWebView(getApplicationContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		mSwipeRefreshLayout.addView(webView);
	}

	@Override
	protected void findViewWithId() {

	}

	@Override
	protected void processLogic() {

	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				// Set before going back, so the next onPageFinished can show the close link while
				// history remains.
				isShowClose = true;
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
			case R.id.finish_tv:
				finish();
				break;
			default:
				break;
			}
		}
	};

	String url1;

	/**
	 * 这是加载网页
	 * 
	 * @param uri
	 */
	private void addWebView(String uri) {
		// Refresh is enabled only when the page is scrolled to the top, so a downward drag in the
		// middle of the page scrolls it instead of refreshing.
		webView.setOnCustomScrollChanged(new IWebViewScroll() {
			@Override
			public void onTop() {
				mSwipeRefreshLayout.setEnabled(true);
			}

			@Override
			public void notOnTop() {
				mSwipeRefreshLayout.setEnabled(false);
			}
		});
		String AppShopId = getStringFromPreference("AppShopId");
		String areacode = getStringFromPreference("AreaCode");
		// For example, "page?a=1" becomes "page?a=1&appshopid=X&areacode=Y", while "page" becomes
		// "page?appshopid=X&areacode=Y".
		if (uri.contains("?")) {
			url1 = uri + "&appshopid=" + AppShopId + "&areacode=" + areacode;
		} else {
			url1 = uri + "?appshopid=" + AppShopId + "&areacode=" + areacode;
		}
		// Lets page scripts call into SupportJs under the name shareHelper.
		webView.addJavascriptInterface(new SupportJs(this), "shareHelper");
		WebChromeClient wvcc = webView.new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's own title replaces the header only when no title extra was given, the
				// title does not contain "www" and it is shorter than 15 characters.
				if (!CommontUtils.checkString(WebViewUtilsActivity.this.title)
						&& !title.contains("www") && title.length() < 15) {
					WebViewUtilsActivity.this.title_text.setText(title);
				}
			}
		};
		webView.setWebChromeClient(wvcc);
		webView.setWebViewClient(new MyWebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		// LOAD_NO_CACHE makes every load, including pull-to-refresh reloads, fetch from the
		// network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webView.loadUrl(url1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here; other keys fall through to the default handling.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isShowClose = true;
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
			webView.resumeTimers();
		}
	}

	@Override
	protected void onPause() {
		if (webView != null) {
			webView.onPause();
			webView.pauseTimers();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
		}
		super.onDestroy();
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Records the latest navigated URL in url1 and returns the default result, so the
			// WebView loads the URL itself.
			url1 = url;
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The close link appears only after the user has pressed back at least once and the
			// page still has history to go back to.
			if (webView != null && webView.canGoBack() && isShowClose) {
				finish_tv.setVisibility(View.VISIBLE);
			} else {
				finish_tv.setVisibility(View.GONE);
			}
			super.onPageFinished(view, url);
		}

	}

	private void initSwipeRefreshLayout() {
		// 设置下拉进度的颜色
		mSwipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// 设置下拉刷新的监听
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	/**
	 * The spinner is cleared after a fixed 1000 ms, whether or not the reload has finished by
	 * then.
	 */
	@Override
	public void onRefresh() {
		// 加载网络数据
		webView.reload();
		// 1秒后执行里面的操作
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 没有刷新
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}, 1000);
	}

}
