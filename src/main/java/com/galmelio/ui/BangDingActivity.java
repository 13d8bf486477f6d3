/*
 * Shows a web page in a full-screen ProgressWebView whose title bar follows the page's own title.
 * loadViewLayout picks the address from the Intent. findViewWithId builds the web view inside the
 * refresh layout, and processLogic configures the view and loads the page. The back button and the
 * back key both step back through the page history before closing, and onDestroy releases the web
 * view.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.SupportJs;
import com.galmelio.view.ProgressWebView;

/**
 * 专题链接页：tag 为 100 时打开 "other_url"，为 3 时打开 "url"（已带地区信息的公告页），标题取网页标题。
 */
public class BangDingActivity extends BaseActivity {
	private String url;
	private TextView title_text;
	private ProgressWebView webView;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_webview_layout);
		Intent intent = getIntent();
		// A tag of 100 reads "other_url". Any other value reads "url", including a missing tag,
		// which defaults to 0.
		if (intent.getIntExtra("tag", 0) == 100) {
			url = intent.getStringExtra("other_url");
		} else {
			url = intent.getStringExtra("url");
		}
		// finish() does not end this method, so processLogic checks url again and never loads an
		// empty address.
		if (!CommontUtils.checkString(url)) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.back).setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title);
		// Stays empty until onReceivedTitle below supplies the page's title.
		title_text.setText("");
		findViewById(R.id.finish_tv).setVisibility(View.GONE);
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) findViewById(R.id.srl_webview_refresh);
		// Pull-to-refresh is switched off; the layout only serves as the container for the web
		// view.
		refresh.setEnabled(false);
		// Built with the application context and added in code instead of from the layout.
		webView = new ProgressWebView(getApplicationContext());
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		refresh.addView(webView);
	}

	@Override
	protected void processLogic() {
		if (!CommontUtils.checkString(url)) {
			return;
		}
		// Exposes a SupportJs object to page scripts as "shareHelper". Page scripts can reach it
		// only because JavaScript is enabled below.
		webView.addJavascriptInterface(new SupportJs(this), "shareHelper");
		// An inner class of ProgressWebView; calling super keeps that class's own title handling
		// before the title bar is set.
		webView.setWebChromeClient(webView.new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				title_text.setText(title);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Loaded last, so the clients, the script interface and the settings above already apply
		// to the first page.
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back) {
			// While there is page history, back goes one page back; only on the first page does it
			// close the screen.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// After destroy the field is set to null, so the null checks in onClick and onKeyDown skip
		// the released view.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
