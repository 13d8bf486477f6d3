/*
 * Summarizes one article for listing and sharing: id, owning shop, title, share words, share
 * title, share image, like and view counts, preview address and creation time. It is a
 * Serializable bean built either by the ten-argument constructor or empty plus setters, and no
 * method derives or validates any value.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * Title:  文章模型列表实体
 *
 */
public class ArticleModelEntity implements Serializable {
	/**
	 * Pins the serialized version so persisted or transmitted instances stay compatible while the
	 * fields do.
	 */
	private static final long serialVersionUID = -5727863640530276926L;
	/**
	 * @Fields WmId : 文章Id 
	 */
	private int WmId;
	/**
	 * @Fields AppShopId : 店铺id Member_info
	 */
	private String AppShopId;
	/**
	 * @Fields ArticleTitle : 新闻标题
	 */
	private String ArticleTitle;
	/**
	 * @Fields ShareWords : 分享语
	 */
	private String ShareWords;
	/**
	 * @Fields ShareTitle : 分享标题
	 */
	private String ShareTitle;
	/**
	 * @Fields SharePicUrl : 分享图地址
	 */
	private String SharePicUrl;
	/**
	 * @Fields LikeNum : 点赞数
	 */
	private int LikeNum;
	/**
	 * @Fields ViewNum : 浏览数
	 */
	private int ViewNum;
	/**
	 * @Fields PreviewUrl : 预览地址
	 */
	private String PreviewUrl;
	/**
	 * @Fields CreateDate : 生成时间
	 */
	private String CreateDate;
 
	
	/**
	 * Parameters follow field declaration order. shareWords, shareTitle and sharePicUrl are
	 * adjacent Strings, so a swapped argument compiles silently and shows up only as a mislabeled
	 * share.
	 */
	public ArticleModelEntity(int wmId, String appShopId, String articleTitle,
                              String shareWords, String shareTitle, String sharePicUrl,
                              int likeNum, int viewNum, String previewUrl, String createDate) {
 
		WmId = wmId;
		AppShopId = appShopId;
		ArticleTitle = articleTitle;
		ShareWords = shareWords;
		ShareTitle = shareTitle;
		SharePicUrl = sharePicUrl;
		LikeNum = likeNum;
		ViewNum = viewNum;
		PreviewUrl = previewUrl;
		CreateDate = createDate;
	}
	/**
	 * Leaves the counts at 0 and every String null until setters run.
	 */
	public ArticleModelEntity() {
 
	}
	public int getWmId() {
		return WmId;
	}
	public void setWmId(int wmId) {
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
	/**
	 * LikeNum and ViewNum are ints that nothing here increments, so the caller must compute a new
	 * count and store it with the setter.
	 */
	public int getLikeNum() {
		return LikeNum;
	}
	public void setLikeNum(int likeNum) {
		LikeNum = likeNum;
	}
	public int getViewNum() {
		return ViewNum;
	}
	public void setViewNum(int viewNum) {
		ViewNum = viewNum;
	}
	public String getPreviewUrl() {
		return PreviewUrl;
	}
	public void setPreviewUrl(String previewUrl) {
		PreviewUrl = previewUrl;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	/**
	 * Prints all ten fields in declaration order, which helps when comparing a built object with
	 * the data it came from.
	 */
	@Override
	public String toString() {
		return "ArticleModelEntity [WmId=" + WmId + ", AppShopId="
				+ AppShopId + ", ArticleTitle=" + ArticleTitle
				+ ", ShareWords=" + ShareWords + ", ShareTitle=" + ShareTitle
				+ ", SharePicUrl=" + SharePicUrl + ", LikeNum=" + LikeNum
				+ ", ViewNum=" + ViewNum + ", PreviewUrl=" + PreviewUrl
				+ ", CreateDate=" + CreateDate + "]";
	}
	
	
	

}
