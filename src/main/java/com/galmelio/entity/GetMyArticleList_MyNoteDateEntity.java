/*
 * Bundles the text model, image list and share info of one note article into a single object,
 * filled either through the three-argument constructor or through the no-argument one plus
 * setters.
 */
package com.galmelio.entity;

import java.util.List;

/**
 *	我的笔记返回数据
 * @param ArticleModel 图文文本数据
 * @param ArticleDetailData 图片集合
 * @param ShareInfoCallBack 文章的分享信息
 *
 */
public class GetMyArticleList_MyNoteDateEntity {

	private ArticleModelEntity ArticleModel;//图文文本
	private List<ArticleDetailDataEntity> ArticleDetailData;//图片集合
	private ShareInfoCallBackEntity ShareInfoCallBack;//当前文章的分享信息
	
	/**
	 * Stores the three references as given; the list is not copied, so later changes the caller
	 * makes to it show through this object.
	 */
	public GetMyArticleList_MyNoteDateEntity(ArticleModelEntity articleModel,
			List<ArticleDetailDataEntity> articleDetailData,
			ShareInfoCallBackEntity ShareInfoCallBack) {
		super();
		ArticleModel = articleModel;
		ArticleDetailData = articleDetailData;
		this.ShareInfoCallBack = ShareInfoCallBack;
	}
	public GetMyArticleList_MyNoteDateEntity() {
		super();
	}
	public ShareInfoCallBackEntity getShareInfoCallBack() {
		return ShareInfoCallBack;
	}
	public void setShareInfoCallBack(ShareInfoCallBackEntity shareInfoCallBack) {
		ShareInfoCallBack = shareInfoCallBack;
	}
	public ArticleModelEntity getArticleModel() {
		return ArticleModel;
	}

	public void setArticleModel(ArticleModelEntity articleModel) {
		ArticleModel = articleModel;
	}
	public List<ArticleDetailDataEntity> getArticleDetailData() {
		return ArticleDetailData;
	}
	public void setArticleDetailData(List<ArticleDetailDataEntity> articleDetailData) {
		ArticleDetailData = articleDetailData;
	}
	/**
	 * Builds the string from each component's own toString; a null component prints as the text
	 * null.
	 */
	@Override
	public String toString() {
		return "GetMyArticleList_MyNoteDateEntity [ArticleModel="
				+ ArticleModel + ", ArticleDetailData=" + ArticleDetailData
				+ ", ShareInfoCallBack=" + ShareInfoCallBack + "]";
	}

}
