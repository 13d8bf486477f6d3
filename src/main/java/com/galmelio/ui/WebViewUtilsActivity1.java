/*
 * Shows a web page in a pull-to-refresh screen. The address comes either from a ShareEntity extra
 * or from a plain "uri" extra with an optional "title_text". loadViewLayout drives all setup:
 * initTitle builds the header and puts a ProgressWebView inside the SwipeRefreshLayout,
 * initSwipeRefreshLayout wires refreshing, and addWebView appends the shop id and area code to the
 * address and loads it. The back button and back key walk the page history before closing, and
 * MyWebViewClient swaps the share and close buttons after each page load. The lifecycle callbacks
 * pause, resume and tear down the single webView field, which is null after onDestroy.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ShareEntity;
import com.galmelio.listener.IWebViewScroll;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.SupportJs;
import com.galmelio.view.H_SharePopUpWindow;
import com.galmelio.view.ProgressWebView;

import java.io.Serializable;

public class WebViewUtilsActivity1 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView title_back;
    private TextView title_text;
    private TextView finish_tv;
    /**
     * Address as received from the intent or the share entity, before addWebView appends the shop
     * parameters.
     */
    private String uri;
    private ProgressWebView webView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String title = "";
    /**
     * Set by the first back press from the button or the key; until then onPageFinished keeps the
     * close button hidden even when the page has history.
     */
    private boolean isShowClose = false;
    private TextView mShareTV;
    /**
     * Address actually loaded, with appshopid and areacode appended; it is also written back into
     * the share entity so a share links to the same address.
     */
    private String url1;
    private ShareEntity mShareEntity;
    private H_SharePopUpWindow mSharePopUpWindow;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_webview_layout);
        Intent intent = getIntent();
        // A ShareEntity extra takes precedence: its share URL is loaded, the share button is
        // shown, and the "uri" and "title_text" extras are ignored, which leaves title empty.
        Serializable serializable = intent.getSerializableExtra("ShareEntity");
        if (serializable != null) {
            mShareEntity = (ShareEntity) serializable;
            uri = mShareEntity.getShareUrl();
        } else {
            uri = intent.getStringExtra("uri");
            title = intent.getStringExtra("title_text");
            // Without a ShareEntity the activity finishes as soon as checkString rejects the uri,
            // so no header, refresh layout or web view is set up.
            if (!CommontUtils.checkString(uri)) {
                finish();
                return;
            }
        }
        // The order matters: initTitle finds mSwipeRefreshLayout and creates webView, and both
        // following calls dereference them.
        initTitle(); // 初始化头部
        initSwipeRefreshLayout(); // 下拉刷新
        addWebView(uri); // 加载界面
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initTitle() {
        title_back = (TextView) findViewById(R.id.back);
        title_back.setOnClickListener(click);
        title_text = (TextView) findViewById(R.id.title);
        title_text.setText(title);
        finish_tv = (TextView) findViewById(R.id.finish_tv);
        finish_tv.setVisibility(View.GONE);
        finish_tv.setOnClickListener(click);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_webview_refresh);
        // The web view is created with the application context and added as the child of the
        // refresh layout, so the layout's pull gesture acts on it.
        webView = new ProgressWebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mSwipeRefreshLayout.addView(webView);
        mShareTV = (TextView) findViewById(R.id.title_right_iv);

        // The share button gets its click listener only here, so the share branch in click runs
        // only when a ShareEntity was passed in.
        if (mShareEntity != null) {
            mShareTV.setVisibility(View.VISIBLE);
            mShareTV.setOnClickListener(click);
        }
    }

    @Override
    protected void findViewWithId() {
    }

    @Override
    protected void processLogic() {
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void addWebView(String url) {
        // Pull-to-refresh is enabled only while the page reports it is scrolled to the top;
        // otherwise a downward swipe scrolls the page instead of triggering onRefresh.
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
        //获取appShopId和地址
        String AppShopId = getStringFromPreference("AppShopId");
        String areacode = getStringFromPreference("AreaCode");
        // The separator depends on whether a query is already present: ".../list" becomes
        // ".../list?appshopid=12&areacode=310", and ".../list?p=2" becomes
        // ".../list?p=2&appshopid=12&areacode=310". The values are appended exactly as read from
        // preferences.
        if (url.contains("?")) {
            url1 = url + "&appshopid=" + AppShopId + "&areacode=" + areacode;
        } else {
            url1 = url + "?appshopid=" + AppShopId + "&areacode=" + areacode;
        }
        if (mShareEntity != null) {
            mShareEntity.setShareUrl(url1);
        }
        // Page scripts can reach the SupportJs object under the JavaScript name shareHelper.
        webView.addJavascriptInterface(new SupportJs(this), "shareHelper");
        WebChromeClient wvcc = webView.new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the header only when no title came from the intent, it
                // contains no "www", and it is under 15 characters; a 9-character title is shown,
                // a 20-character one is not.
                if (!CommontUtils.checkString(WebViewUtilsActivity1.this.title) && !title.contains("www") && title.length() < 15) {
                    WebViewUtilsActivity1.this.title_text.setText(title);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // Window requests from the page get a throwaway WebView; the first navigation it
                // receives is loaded into the main webView instead, so pop-ups open in place.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                WebView popupView = new WebView(view.getContext());
                popupView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView v, String url) {
                        webView.loadUrl(url);
                        return true;
                    }
                });
                transport.setWebView(popupView);
                resultMsg.sendToTarget();
                return true;
            }
        };
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new MyWebViewClient());
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL rather than saved
        // by the web view.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // No cache, so every load and every pull-to-refresh fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // newWin enables multiple-window support, which WebView needs before it calls
        // onCreateWindow above.
        newWin(webSettings);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(url1);
    }

    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // Marks that the user has navigated back, which lets onPageFinished show the
                    // close button on later pages that have history.
                    isShowClose = true;
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                    } else {
                        finish();
                    }
                    break;
                case R.id.finish_tv:
                    finish();
                    break;
                case R.id.title_right_iv:
                    if (mSharePopUpWindow == null) {
                        // The pop-up is built once, on the first tap, after addWebView has
                        // replaced the share URL with url1; later taps reuse it and toggle it.
                        mSharePopUpWindow = new H_SharePopUpWindow(WebViewUtilsActivity1.this).
                                setImageUrl(mShareEntity.getSharePic()).
                                setShareTitle(mShareEntity.getShareTitle()).
                                setShareWords(mShareEntity.getShareTip()).
                                setShareLink(mShareEntity.getShareUrl()).
                                setTopText(mShareEntity.getShareSetRemark()).
                                removePlatform(-2);
                    }
                    if (mSharePopUpWindow.isShowing()) {
                        mSharePopUpWindow.dismiss();
                    } else {
                        mSharePopUpWindow.show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key is always consumed: it steps back in the page history or finishes, while
        // other keys fall through to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            isShowClose = true;
            if (webView != null && webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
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
            // Teardown order: blank the page and history, detach from the refresh layout, then
            // stop and destroy; nulling the field makes the null checks in onResume, onPause and
            // onKeyDown skip the destroyed view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            mSwipeRefreshLayout.removeView(webView);
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        if (mSharePopUpWindow != null) {
            mSharePopUpWindow.clear();
            mSharePopUpWindow = null;
        }
        super.onDestroy();
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // With history, the share button hides and the close button appears only once a back
            // press has set isShowClose; on the first page the share button is shown and close is
            // hidden.
            if (webView != null && webView.canGoBack()) {
                if (isShowClose) {
                    finish_tv.setVisibility(View.VISIBLE);
                }
                mShareTV.setVisibility(View.GONE);
            } else {
                mShareTV.setVisibility(View.VISIBLE);
                finish_tv.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows is loaded inside this web view rather than handed to
            // another app; returning true stops the default handling.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }
    }

    //可以下拉刷新
    private void initSwipeRefreshLayout() {
        // Four colours cycle in the refresh spinner, and this activity itself receives onRefresh.
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Reloads the current page and hides the spinner after a fixed 1000 ms, whether or not the
        // page has finished loading.
        webView.reload();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * Multiple-window support together with script-opened windows routes the page's window
     * requests to onCreateWindow.
     */
    private void newWin(WebSettings mWebSettings1) {
        //支持多窗口，允许JavaScript自动打开窗口
        mWebSettings1.setSupportMultipleWindows(true);
        mWebSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
    }

}
