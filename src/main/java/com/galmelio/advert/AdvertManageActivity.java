/*
 * Menu screen whose three rows open the exchange-goods screen, the advert list
 * (AdvertListActivity) or a help web page, with a back button that closes it. The title comes from
 * the launching intent when one is supplied.
 */
package com.galmelio.advert;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.exchange.ExchangeGoodsActivity;
import com.galmelio.ui.WebViewUtilsActivity;

/** 广告管理 */
public class AdvertManageActivity extends BaseActivity {

	private LinearLayout lnBack;
	private TextView txtTitle;
	private RelativeLayout lnExchange, lnAdvert, lnHow;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_advertmanage_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		lnExchange = (RelativeLayout) findViewById(R.id.admanage_ln_exchange);
		lnAdvert = (RelativeLayout) findViewById(R.id.admanage_ln_advert);
		lnHow = (RelativeLayout) findViewById(R.id.admanage_ln_howto);
		lnExchange.setOnClickListener(this);
		lnAdvert.setOnClickListener(this);
		lnHow.setOnClickListener(this);
	}

	/** 初始化标题 */
	private void initTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		// The caller may pass APIDisplayName. A null or blank value falls back to the default
		// title.
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		if (apiDisplayName == null || apiDisplayName.trim().length() == 0) {
			txtTitle.setText("广告管理");
		} else {
			txtTitle.setText(apiDisplayName);
		}
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onClick(View arg0) {
		// The base handler runs first; then one Intent is given its target according to the
		// clicked view, and any other id starts nothing.
		super.onClick(arg0);
		Intent i = new Intent();
		switch (arg0.getId()) {
		case R.id.back_Layout:
			finish();
			break;
		case R.id.admanage_ln_howto:
			i.setClass(context, WebViewUtilsActivity.class);
			// WebViewUtilsActivity reads the page address from "uri" and its heading from
			// "title_text".
			i.putExtra("uri", "http://www.webshop.example/H5/webshop/help/adverttip.html");
			i.putExtra("title_text", "如何发布广告");
			startActivity(i);
			break;
		case R.id.admanage_ln_exchange:
			i.setClass(context, ExchangeGoodsActivity.class);
			startActivity(i);
			break;
		case R.id.admanage_ln_advert:
			i.setClass(context, AdvertListActivity.class);
			startActivity(i);
			break;
		}
	}

}
