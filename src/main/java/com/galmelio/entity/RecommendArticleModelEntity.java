/*
 * Serializable bean for one recommended article's share data: ids, title, share text, picture,
 * preview and share links, and like and view counts, all as strings. It can be filled at once
 * through the eleven-argument constructor, or field by field through the setters after the
 * no-argument constructor. toString lists every field for logging.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class RecommendArticleModelEntity implements Serializable {

	private static final long serialVersionUID = -6240848479415959752L;

	private String WmId;
	private String AppShopId;
	private String ArticleTitle;
	private String ShareWords;
	private String ShareTitle;
	private String SharePicUrl;
	private String PreviewUrl;
	private String ShareUrl;
	private String ShareUrlWx;
	/**
	 * Counts are kept as text, so numeric sorting or arithmetic needs parsing first; a null count
	 * prints as null in toString.
	 */
	private String LikeNum;
	private String ViewNum;

	/**
	 * All eleven parameters are Strings taken by position, so swapping two arguments still
	 * compiles and silently stores values in the wrong fields; the order runs from WmId to ViewNum
	 * as declared.
	 */
	public RecommendArticleModelEntity(String WmId, String AppShopId,
			String ArticleTitle, String ShareWords, String ShareTitle,
			String SharePicUrl, String PreviewUrl, String ShareUrl,
			String ShareUrlWx, String LikeNum, String ViewNum) {
		this.WmId = WmId;
		this.AppShopId = AppShopId;
		this.ArticleTitle = ArticleTitle;
		this.ShareWords = ShareWords;
		this.ShareTitle = ShareTitle;
		this.SharePicUrl = SharePicUrl;
		this.PreviewUrl = PreviewUrl;
		this.ShareUrl = ShareUrl;
		this.ShareUrlWx = ShareUrlWx;
		this.LikeNum = LikeNum;
		this.ViewNum = ViewNum;
	}

	/**
	 * Leaves every field null until a setter is called.
	 */
	public RecommendArticleModelEntity() {
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public String getShareUrlWx() {
		return ShareUrlWx;
	}

	public void setShareUrlWx(String shareUrlWx) {
		ShareUrlWx = shareUrlWx;
	}

	public String getPreviewUrl() {
		return PreviewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		PreviewUrl = previewUrl;
	}

	public String getWmId() {
		return WmId;
	}

	public void setWmId(String wmId) {
		WmId = wmId;
	}

	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

	public String getArticleTitle() {
		return ArticleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		ArticleTitle = articleTitle;
	}

	public String getShareWords() {
		return ShareWords;
	}

	public void setShareWords(String shareWords) {
		ShareWords = shareWords;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}

	public String getSharePicUrl() {
		return SharePicUrl;
	}

	public void setSharePicUrl(String sharePicUrl) {
		SharePicUrl = sharePicUrl;
	}

	public String getLikeNum() {
		return LikeNum;
	}

	public void setLikeNum(String likeNum) {
		LikeNum = likeNum;
	}

	public String getViewNum() {
		return ViewNum;
	}

	public void setViewNum(String viewNum) {
		ViewNum = viewNum;
	}

	/**
	 * Plain concatenation, so null fields appear as the word null and long share texts are printed
	 * in full.
	 */
	@Override
	public String toString() {
		return "RecommendArticleModelEntity [WmId=" + WmId + ", AppShopId="
				+ AppShopId + ", ArticleTitle=" + ArticleTitle
				+ ", ShareWords=" + ShareWords + ", ShareTitle=" + ShareTitle
				+ ", SharePicUrl=" + SharePicUrl + ", PreviewUrl=" + PreviewUrl
				+ ", ShareUrl=" + ShareUrl + ", ShareUrlWx=" + ShareUrlWx
				+ ", LikeNum=" + LikeNum + ", ViewNum=" + ViewNum + "]";
	}

}
