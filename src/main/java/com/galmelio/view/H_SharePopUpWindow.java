package com.galmelio.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.entity.ShareInfoCallBackEntity;
import com.galmelio.ui.ZhimaCircleShareEditActivity;

/**
 * Share sheet at the bottom of the screen for a link with a title, words and a picture: post it
 * to the Zhima circle, share it to WeChat through the activity's share controller, copy the link,
 * or reload the page (only with a web view set). Setters return the popup so calls can be chained
 * before show(); removePlatform hides one entry by its id.
 */
public class H_SharePopUpWindow extends PopupWindow implements View.OnClickListener {
	public static final int PLATFORM_ZHIMA = 0;
	public static final int PLATFORM_WEIXIN = 1;
	public static final int PLATFORM_COPY = -1;
	public static final int PLATFORM_REFRESH = -2;

	private BaseActivity activity;
	private ProgressWebView mWebView;
	private ShareInfoCallBackEntity shareCallBackEntity;
	private String imageUrl;
	private String shareWords;
	private String shareTitle;
	private String shareLink;
	private String shareLinkWX;
	private String mComeFrom;
	private TextView topText;
	private LinearLayout platforms;

	public H_SharePopUpWindow(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		topText = newItem("");
		topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		topText.setVisibility(View.GONE);
		root.addView(topText);
		platforms = new LinearLayout(activity);
		addPlatform("芝麻圈", PLATFORM_ZHIMA);
		addPlatform("微信", PLATFORM_WEIXIN);
		addPlatform("复制链接", PLATFORM_COPY);
		addPlatform("刷新", PLATFORM_REFRESH);
		root.addView(platforms);
		TextView cancel = newItem("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(cancel);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public H_SharePopUpWindow(BaseActivity activity, String imageUrl, String shareWords, String shareTitle,
			String previewUrl) {
		this(activity);
		this.imageUrl = imageUrl;
		this.shareWords = shareWords;
		this.shareTitle = shareTitle;
		this.shareLink = previewUrl;
	}

	private void addPlatform(String text, int id) {
		TextView item = newItem(text);
		item.setTag(id);
		item.setOnClickListener(this);
		platforms.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}

	private TextView newItem(String text) {
		TextView item = new TextView(activity);
		int pad = (int) (15 * activity.getResources().getDisplayMetrics().density);
		item.setPadding(pad, pad, pad, pad);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(0xff333333);
		item.setText(text);
		return item;
	}

	public H_SharePopUpWindow setShareCallBackEntity(ShareInfoCallBackEntity shareCallBackEntity) {
		this.shareCallBackEntity = shareCallBackEntity;
		return this;
	}

	public H_SharePopUpWindow setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	public H_SharePopUpWindow setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
		return this;
	}

	public H_SharePopUpWindow setShareWords(String shareWords) {
		this.shareWords = shareWords;
		return this;
	}

	public H_SharePopUpWindow setShareLink(String shareLink) {
		this.shareLink = shareLink;
		return this;
	}

	/** Link shared to WeChat instead of shareLink, when set. */
	public H_SharePopUpWindow setShareLinkWX(String shareLinkWX) {
		this.shareLinkWX = shareLinkWX;
		return this;
	}

	/** Text shown above the entries; hidden when empty. */
	public H_SharePopUpWindow setTopText(String text) {
		topText.setText(text);
		topText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
		return this;
	}

	/** Where the shared item comes from, e.g. "zimeiti_recommend". */
	public H_SharePopUpWindow setmComeFrom(String mComeFrom) {
		this.mComeFrom = mComeFrom;
		return this;
	}

	/** Hides the entry with this id (PLATFORM_...). */
	public H_SharePopUpWindow removePlatform(int platform) {
		platforms.findViewWithTag(platform).setVisibility(View.GONE);
		return this;
	}

	/** The page that the refresh entry reloads. */
	public void setmWebView(ProgressWebView webView) {
		this.mWebView = webView;
	}

	public void show() {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/** Closes the popup and lets go of the activity, the web view and the shared item. */
	public void clear() {
		if (isShowing()) {
			dismiss();
		}
		activity = null;
		mWebView = null;
		shareCallBackEntity = null;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch ((Integer) v.getTag()) {
		case PLATFORM_ZHIMA:
			Intent intent = new Intent(activity, ZhimaCircleShareEditActivity.class);
			intent.putExtra("ZHIMA_CIRCLE_SHARE_EXTRA_KEY", new String[] { shareLink, imageUrl, shareTitle });
			intent.putExtra("ZHIMA_CIRCLE_SHARE_EXTRA_ENTITY_KEY", shareCallBackEntity);
			activity.startActivity(intent);
			break;
		case PLATFORM_WEIXIN:
			activity.initShare(shareWords, shareTitle, shareLinkWX != null ? shareLinkWX : shareLink, imageUrl);
			activity.mController.openShare(activity, false);
			break;
		case PLATFORM_COPY:
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("link", shareLink));
			Toast.makeText(activity, "链接已成功复制", Toast.LENGTH_SHORT).show();
			break;
		case PLATFORM_REFRESH:
			if (mWebView != null) {
				mWebView.reload();
			}
			break;
		}
	}
}
