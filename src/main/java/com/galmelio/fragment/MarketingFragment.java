/*
 * Builds a tab whose content is a single web page. The view is the shared web-view layout with its
 * back and finish controls hidden and its pull-to-refresh disabled. A ProgressWebView is created
 * in code and placed inside that layout. The page gets SupportJs as the "shareHelper" JavaScript
 * object and loads with the shop id and area code from preferences added to the URL. Link clicks
 * are kept inside this view and allowed only on one fixed host. onDestroyView destroys the web
 * view and clears the public field that the host activity reads.
 */
package com.galmelio.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.utils.SupportJs;
import com.galmelio.view.ProgressWebView;

/**
 * 首页第四个页签"营销"：营销页面。HomePageActivity 用 webView 处理返回键。
 */
public class MarketingFragment extends BaseFragment {
	/**
	 * The query string is appended in onCreateView, so this base URL must not carry a query of its
	 * own, or the result would contain a second '?'.
	 */
	private static final String MARKETING_URL = "http://www.store.example/H5/store/Mpage/goods_coupon/marketing.html";

	public ProgressWebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_webview_layout, null);
		view.findViewById(R.id.back).setVisibility(View.GONE);
		view.findViewById(R.id.finish_tv).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.title)).setText("营销");
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) view
				.findViewById(R.id.srl_webview_refresh);
		refresh.setEnabled(false);
		// Built from the application context and added in code rather than inflated, so
		// onDestroyView can destroy it and drop the reference.
		webView = new ProgressWebView(getActivity().getApplicationContext());
		webView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		refresh.addView(webView);

		webView.addJavascriptInterface(new SupportJs((BaseActivity) getActivity()), "shareHelper");
		webView.setWebChromeClient(webView.new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation returns true, so the WebView never follows a link by itself.
				// URLs on the fixed host are reloaded into this view. Any other host, or a URL
				// with no host, is silently ignored.
				if ("www.store.example".equals(Uri.parse(url).getHost())) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Both preference values are appended as they are, without URL encoding.
		webView.loadUrl(MARKETING_URL + "?appshopid=" + getStringFromPreference("AppShopId")
				+ "&areacode=" + getStringFromPreference("AreaCode"));
		return view;
	}

	@Override
	public void onDestroyView() {
		// The null check makes a repeated call harmless. Nulling the field lets code holding the
		// fragment see that the page is gone.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroyView();
	}
}
