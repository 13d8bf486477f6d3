package com.galmelio.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.galmelio.listener.IWebViewScroll;

/**
 * WebView with a thin loading bar along its top, driven by its own WebChromeClient (callers
 * extend it as webView.new WebChromeClient(){...}), and a callback telling whether the page is
 * scrolled to the top.
 */
public class ProgressWebView extends WebView {
	private ProgressBar progressbar;
	private IWebViewScroll mWebViewScroll;

	public ProgressWebView(Context context) {
		super(context);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
		addView(progressbar);
		setWebChromeClient(new WebChromeClient());
	}

	public void setOnCustomScrollChanged(IWebViewScroll webViewScroll) {
		mWebViewScroll = webViewScroll;
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressbar.setVisibility(GONE);
			} else {
				progressbar.setVisibility(VISIBLE);
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mWebViewScroll != null) {
			if (t == 0) {
				mWebViewScroll.onTop();
			} else {
				mWebViewScroll.notOnTop();
			}
		}
	}
}
