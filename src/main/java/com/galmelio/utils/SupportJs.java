/*
 * Exposes methods to page JavaScript in a WebView, each opening a screen or panel of the hosting
 * BaseActivity. The targets are goods detail, shop goods, sharing, red envelopes, adverts and SMS
 * invites. Only methods marked @JavascriptInterface are reachable from script on current Android
 * versions.
 */
package com.galmelio.utils;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.galmelio.BaseActivity;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.client.sms.SmsActivity;
import com.galmelio.redenvelope.RedEnvelopeListActivity;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.WeidianGoodsActivity;

public class SupportJs {
	private BaseActivity activity;

	public SupportJs(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 调用商品详情
	 * 
	 */
	@JavascriptInterface
	public void ShowGoodsDetail(String productId) {
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		intent.putExtra("productId", productId);
		// isGift is sent as the int 0, so the receiving screen must read it as an int.
		intent.putExtra("isGift", 0);
		activity.startActivity(intent);
	}

	/**
	 * 调用微店
	 * 
	 */
	@JavascriptInterface
	public void ShowMendian(String AppshopId) {
		Intent intent = new Intent(activity, WeidianGoodsActivity.class);
		intent.putExtra("AppshopId", AppshopId);
		activity.startActivity(intent);
	}
	/**
	 * 调用分享
	 * 
	 */
	@JavascriptInterface
	public void showShare(String shareContent,String title,String targetUrl,String imageUrl) {
		// Both calls go to the activity supplied at construction: initShare with the page's
		// values, then openShare on its mController.
		activity.initShare(shareContent, title, targetUrl, imageUrl);
		activity.mController.openShare(activity, false); 
	}
	/**
	 * 调用红包
	 */
	@JavascriptInterface
	public void showBonus(String AppshopId) {
		// The AppshopId argument is not passed on, so the screen opens the same way for any value.
		// showAdvert and showSms behave the same way.
		Intent i = new Intent();
		i.setClass(activity, RedEnvelopeListActivity.class);
		activity.startActivity(i);
	}
	
	/**
	 * 调用广告
	 */
	@JavascriptInterface
	public void showAdvert(String AppshopId) {
		Intent i = new Intent();
		i.setClass(activity, AdvertManageActivity.class);
		activity.startActivity(i);
	}

	/**
	 * 调用短信邀请
	 */
	@JavascriptInterface
	public void showSms(String AppshopId) {
		Intent i = new Intent();
		i.setClass(activity, SmsActivity.class);
		activity.startActivity(i);
	}
	
}
