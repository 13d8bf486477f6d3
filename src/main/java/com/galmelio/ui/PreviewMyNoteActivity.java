/*
 * Previews an article in a web view and offers sharing from the title bar. loadViewLayout reads
 * either a user's own article or a recommended one from the Intent, chosen by
 * FRAGMENT_CATEGORY_NUMBER, and fills the preview address and the share fields, with fixed
 * defaults for empty words and title. findViewWithId and processLogic build the web view and load
 * the preview. The share popup is built on the first tap and reused after that, and onDestroy
 * releases both the popup and the web view.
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
import com.galmelio.entity.ArticleModelEntity;
import com.galmelio.entity.RecommendArticleModelEntity;
import com.galmelio.entity.ShareInfoCallBackEntity;
import com.galmelio.fragment.CheckMyNote_MyFragment;
import com.galmelio.fragment.CheckMyNote_RecommendFragment;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.H_SharePopUpWindow;
import com.galmelio.view.ProgressWebView;

/**
 * 文章预览：打开文章的预览页，右上角分享。
 * FRAGMENT_CATEGORY_NUMBER 为 2 时是"我的"文章（ArticleModelEntity），为 1 时是推荐文章（RecommendArticleModelEntity）。
 */
public class PreviewMyNoteActivity extends BaseActivity {
	/**
	 * 2 selects ArticleModelEntity and 1 selects RecommendArticleModelEntity. Any other value
	 * leaves previewUrl null, so the screen closes.
	 */
	private int category;
	private String previewUrl, articleTitle, shareWords, shareTitle, sharePicUrl, shareUrl, shareUrlWX;
	private ShareInfoCallBackEntity shareInfoCallBack;
	private ProgressWebView webView;
	private H_SharePopUpWindow mSharePopUpWindow;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_webview_layout);
		Intent intent = getIntent();
		category = intent.getIntExtra("FRAGMENT_CATEGORY_NUMBER", 0);
		if (category == 2) {
			ArticleModelEntity item = (ArticleModelEntity) intent
					.getSerializableExtra(CheckMyNote_MyFragment.MY_FRAGMENT_PREVIEW_ENTITY_KEY);
			shareInfoCallBack = (ShareInfoCallBackEntity) intent
					.getSerializableExtra(CheckMyNote_MyFragment.MY_FRAGMENT_SHARECALLBACKENTITY_KEY);
			if (item != null) {
				previewUrl = item.getPreviewUrl();
				articleTitle = item.getArticleTitle();
				shareWords = item.getShareWords();
				shareTitle = item.getShareTitle();
				sharePicUrl = item.getSharePicUrl();
				// An own article shares its preview address itself. A recommended one has its own
				// share address plus a separate one for WeChat.
				shareUrl = previewUrl;
			}
		} else if (category == 1) {
			RecommendArticleModelEntity item = (RecommendArticleModelEntity) intent
					.getSerializableExtra(CheckMyNote_RecommendFragment.RECOMMEND_FRAGMENT_ENTITY_KEY);
			shareInfoCallBack = (ShareInfoCallBackEntity) intent
					.getSerializableExtra(CheckMyNote_RecommendFragment.RECOMMEND_FRAGMENT_SHARECALLBACKENTITY_KEY);
			if (item != null) {
				previewUrl = item.getPreviewUrl();
				articleTitle = item.getArticleTitle();
				shareWords = item.getShareWords();
				shareTitle = item.getShareTitle();
				sharePicUrl = item.getSharePicUrl();
				shareUrl = item.getShareUrl();
				shareUrlWX = item.getShareUrlWx();
			}
		}
		// finish() does not end this method, so the defaults below are still set; processLogic
		// checks previewUrl again before loading.
		if (!CommontUtils.checkString(previewUrl)) {
			finish();
		}
		// 与列表里的分享相同的默认文字
		if (!CommontUtils.checkString(shareWords)) {
			shareWords = "2688自媒体";
		}
		if (!CommontUtils.checkString(shareTitle)) {
			shareTitle = "自媒体";
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(articleTitle);
		// The right-hand title view becomes the share button.
		TextView share_tv = (TextView) findViewById(R.id.title_right_iv);
		share_tv.setVisibility(View.VISIBLE);
		share_tv.setText("分享");
		share_tv.setOnClickListener(this);
		findViewById(R.id.finish_tv).setVisibility(View.GONE);
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) findViewById(R.id.srl_webview_refresh);
		refresh.setEnabled(false);
		webView = new ProgressWebView(getApplicationContext());
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		refresh.addView(webView);
	}

	@Override
	protected void processLogic() {
		if (webView == null || !CommontUtils.checkString(previewUrl)) {
			return;
		}
		// A plain ProgressWebView chrome client, so the title bar keeps articleTitle instead of
		// following the page.
		webView.setWebChromeClient(webView.new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links load inside this view instead of leaving the screen.
				view.loadUrl(url);
				return true;
			}
		});
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.loadUrl(previewUrl);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right_iv:
			// Built once from the share fields set in loadViewLayout, which do not change
			// afterwards, so later taps show the same popup.
			if (mSharePopUpWindow == null) {
				mSharePopUpWindow = new H_SharePopUpWindow(this)
						.setShareCallBackEntity(shareInfoCallBack)
						.setImageUrl(sharePicUrl).setShareTitle(shareTitle)
						.setShareWords(shareWords).setShareLink(shareUrl);
				if (category == 1) {
					// Only recommended articles set the WeChat link and the "zimeiti_recommend"
					// source.
					mSharePopUpWindow.setShareLinkWX(shareUrlWX).setmComeFrom("zimeiti_recommend");
				}
				mSharePopUpWindow.removePlatform(-2);
			}
			mSharePopUpWindow.show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While there is page history the back key goes back one page; otherwise the activity
		// handles it as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The popup is cleared and dropped before the web view is destroyed.
		if (mSharePopUpWindow != null) {
			mSharePopUpWindow.clear();
			mSharePopUpWindow = null;
		}
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
