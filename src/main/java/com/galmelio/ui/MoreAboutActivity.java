/*
 * Shows an about page: a WebView loads the URL passed in the intent extra url, and a text view
 * shows the installed version name from AutoUpgrade. Links open inside the same WebView, and the
 * back key walks its history before closing the screen.
 */
package com.galmelio.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.utils.AutoUpgrade;

public class MoreAboutActivity extends BaseActivity {
    private WebView web;
    private TextView txtBack, txtVersion;
    private AutoUpgrade upgrade;

    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.activity_more_about);
    }

    @Override
    protected void findViewWithId() {
        // Created first because the version text set below reads from it.
        upgrade = new AutoUpgrade(context);
        txtBack = findViewById(R.id.more_txt_back);
        txtVersion = findViewById(R.id.moreabout_txt_banben);
        initUI();

        txtBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtVersion.setText("V " + upgrade.CurrentLocalVersionName());

    }

    @Override
    protected void processLogic() {

    }

    private void initUI() {
        String url = getIntent().getStringExtra("url");
        web = findViewById(R.id.webView);
        web.loadUrl(url);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置是否支持js
        // Cached content is used whenever present, even if expired, and the network only when
        // there is no cache.
        web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back steps through page history and consumes the key; with no history the screen
            // finishes, and the key still goes on to the default handling.
            if (web.canGoBack()) {
                web.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
