/*
 * Shows the membership and points rules page in a WebView with JavaScript enabled, and keeps link
 * navigation inside that view. The page can call clickOnAndroid on the object registered as
 * "demo", which moves to the UI thread through mHandler and then calls the page's wave() function.
 * The Back key steps back through the page history before it closes the screen.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;

/**
 * Description:会员/积分规则
 * 
 */
public class PointHelpActivity extends BaseActivity {
	/**
	 * 标题栏中间文字
	 */
	private TextView textView;
	/**
	 * 返回按钮
	 */
	private LinearLayout back_Layout;
	private WebView webView;
	/**
	 * Created with the activity on the main thread, so posted runnables run on the UI thread. The
	 * WebView calls JavaScript interface methods on a different thread, and those methods must not
	 * use webView directly.
	 */
	private Handler mHandler = new Handler();
	@Override
	protected void loadViewLayout() {
		super.setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.pointhelp_activity);
	}

	@Override
	@SuppressLint("JavascriptInterface")
	protected void findViewWithId() {
		webView = (WebView)findViewById(R.id.Helpwebview);
		webView.getSettings().setJavaScriptEnabled(true);
		textView = (TextView)findViewById(R.id.middle_title);
		textView.setText("会员/积分规则");
		textView.setVisibility(View.VISIBLE);	
		back_Layout = (LinearLayout)findViewById(R.id.back_Layout);
		back_Layout.setOnClickListener(this);
		back_Layout.setVisibility(View.VISIBLE);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading each clicked URL here and returning true keeps navigation inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.getSettings().setBuiltInZoomControls(false);
		webView.addJavascriptInterface(new Object(){
			@JavascriptInterface
			public void clickOnAndroid() {
				  mHandler.post(new Runnable() {
				   public void run() {
					   webView.loadUrl("javascript:wave()");
				   }
				  });
			}
		},"demo");		

		webView.loadUrl("http://www.shop.example/app/guize.html");

		
	}

	@Override
	protected void processLogic() {
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back_Layout:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means a held Back key goes back only one page.
		if (webView.canGoBack()
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Any exception from destroy is ignored, so closing the screen cannot fail at this
			// step.
			webView.destroy();
		}catch (Exception e) {}
	}
	
}
