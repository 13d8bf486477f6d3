/*
 * Shows a web page in a ProgressWebView with a title bar, a share-menu popup and a close button.
 * The launching intent carries a string list whose positions 0 to 4 hold the page URL, share image
 * URL, share text, share title and page title. processLogic appends the stored shop id and area
 * code to the URL, configures the WebView and builds the share popup. Back steps through the
 * WebView history before finishing, and after the first back action the close button appears on
 * pages that still have history. onDestroy empties, detaches and destroys the WebView.
 */
package com.galmelio.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.view.H_SharePopUpWindow;
import com.galmelio.view.ProgressWebView;

import java.util.ArrayList;

public class H_WebViewActivity extends BaseActivity {

	private LinearLayout ll_parent;

	private ImageView mBack;
	private TextView mTitle;
	private LinearLayout mOptionMenu;

	private TextView mClose;

	private ProgressWebView mWebView;

	private String previewUrl;

	private String imageUrl;
	private String shareWords;
	private String shareTitle;

	private String title;

	private boolean isShowClose = false;

	private H_SharePopUpWindow popupWindow;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_previewmynote);

		ArrayList<String> datalist = getIntent()
				.getStringArrayListExtra("StringArrayListExtra");
		// The list must hold at least five entries in this order; a shorter list throws here.
		previewUrl = datalist.get(0);
		imageUrl = datalist.get(1);
		shareWords = datalist.get(2);
		shareTitle = datalist.get(3);
		title = datalist.get(4);

	}

	@Override
	protected void findViewWithId() {
		ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
		mBack = (ImageView) findViewById(R.id.h_title_back);
		mTitle = (TextView) findViewById(R.id.h_title_middle_tv);

		mOptionMenu = (LinearLayout) findViewById(R.id.h_title_right_ll);
		((ImageView) findViewById(R.id.h_title_right_iv))
				.setBackgroundResource(R.drawable.three_point);

		mClose = (TextView) findViewById(R.id.h_title_close_tv);
		mClose.setOnClickListener(this);

		mBack.setOnClickListener(this);

		if (title != null) {
			mTitle.setText(title);
		} else {
			mTitle.setText("");
		}

		mOptionMenu.setVisibility(View.VISIBLE);
		mOptionMenu.setOnClickListener(this);

		// 创建显示页面的WebView
		mWebView = new ProgressWebView(getApplicationContext());
		// The WebView is built on the application context and added to ll_parent in code, filling
		// its parent in both directions.
		LinearLayout.LayoutParams mWebViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		mWebView.setLayoutParams(mWebViewLayoutParams);
		ll_parent.addView(mWebView);
	}

	@Override
	protected void processLogic() {
		// With a blank URL only a toast is shown, so popupWindow stays null and the menu click
		// handler ignores taps.
		if (previewUrl == null || previewUrl.trim().length() == 0) {
			Toast.makeText(this, "预览地址错误", Toast.LENGTH_SHORT).show();
		} else {
			initWebView();
			popupWindow = new H_SharePopUpWindow(this, imageUrl, shareWords,
					shareTitle, previewUrl);
			popupWindow.setmWebView(mWebView);
		}

	}

	/**
	 * 初始化webView
	 */
	private void initWebView() {
		String AppShopId = getStringFromPreference("AppShopId");
		String areacode = getStringFromPreference("AreaCode");
		String previewUrlNew;
		// Uses "&" when the URL already has a query and "?" otherwise; for example, "a.html?x=1"
		// becomes "a.html?x=1&appshopid=…&areacode=…", and "a.html" becomes
		// "a.html?appshopid=…&areacode=…".
		if (previewUrl.contains("?")) {
			previewUrlNew = previewUrl + "&appshopid=" + AppShopId
					+ "&areacode=" + areacode;
		} else {
			previewUrlNew = previewUrl + "?appshopid=" + AppShopId
					+ "&areacode=" + areacode;
		}

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
		webSettings.setUseWideViewPort(false);// 不使用宽视口
		webSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(boolean)一起使用
		// Page scripts can reach the SupportJs object under the name shareHelper.
		mWebView.addJavascriptInterface(new SupportJs(this), "shareHelper");

		mWebView.requestFocusFromTouch();
		mWebView.loadUrl(previewUrlNew);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The close button shows only after a back action has set isShowClose and while
				// the page still has history to go back to.
				if (mWebView != null && mWebView.canGoBack() && isShowClose) {
					mClose.setVisibility(View.VISIBLE);
				} else {
					mClose.setVisibility(View.GONE);
				}
			}
		});

		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are not handled in the WebView; the URL goes to whichever app handles
				// ACTION_VIEW for it.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.h_title_back:
			// Setting this lets later page loads reveal the close button.
			isShowClose = true;
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			break;
		case R.id.h_title_right_ll:
			if (popupWindow == null) {
				break;
			}
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.show();
			}
			break;
		case R.id.h_title_close_tv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isShowClose = true;
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				// Returning true consumes the key, so the activity stays open while the WebView
				// goes back; with no history the activity finishes and the event still reaches
				// super.
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mWebView != null) {
			// WebView resumeTimers and pauseTimers act on all WebViews in the process, not only
			// this one.
			mWebView.onResume();
			mWebView.resumeTimers();
		}

	}

	@Override
	protected void onPause() {
		if (mWebView != null) {
			mWebView.onPause();
			mWebView.pauseTimers();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (popupWindow != null) {
			popupWindow.clear();
			popupWindow = null;
		}
		if (mWebView != null) {
			// An empty page is loaded and the history cleared before the WebView is detached,
			// stopped and destroyed; nulling the field makes the null checks in onResume and
			// onPause skip it.
			mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebView.clearHistory();

			ll_parent.removeView(mWebView);
			mWebView.stopLoading();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();

	}

}
