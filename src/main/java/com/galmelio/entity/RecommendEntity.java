/*
 * Groups one recommended article model, its detail list and its share callback info into a single
 * bean. It does not implement Serializable, so it cannot itself be written with Java serialization
 * even though the article and callback parts can.
 */
package com.galmelio.entity;

import java.util.List;

public class RecommendEntity {

	private RecommendArticleModelEntity ArticleModel;
	private List<ArticleDetailDataEntity> ArticleDetailData;
	private ShareInfoCallBackEntity ShareInfoCallBack;

	/**
	 * Stores the given list reference without copying, so later changes to the caller's list show
	 * through getArticleDetailData.
	 */
	public RecommendEntity(RecommendArticleModelEntity articleModel,
			List<ArticleDetailDataEntity> articleDetailData,
			ShareInfoCallBackEntity shareInfoCallBack) {
		super();
		ArticleModel = articleModel;
		ArticleDetailData = articleDetailData;
		ShareInfoCallBack = shareInfoCallBack;
	}

	public RecommendEntity() {
	}

	public ShareInfoCallBackEntity getShareInfoCallBack() {
		return ShareInfoCallBack;
	}

	public void setShareInfoCallBack(ShareInfoCallBackEntity shareInfoCallBack) {
		ShareInfoCallBack = shareInfoCallBack;
	}

	public RecommendArticleModelEntity getArticleModel() {
		return ArticleModel;
	}

	public void setArticleModel(RecommendArticleModelEntity articleModel) {
		ArticleModel = articleModel;
	}

	public List<ArticleDetailDataEntity> getArticleDetailData() {
		return ArticleDetailData;
	}

	public void setArticleDetailData(
			List<ArticleDetailDataEntity> articleDetailData) {
		ArticleDetailData = articleDetailData;
	}

	/**
	 * Delegates to each part's own toString, and null parts print as null.
	 */
	@Override
	public String toString() {
		return "RecommendEntity [ArticleModel=" + ArticleModel
				+ ", ArticleDetailData=" + ArticleDetailData
				+ ", ShareInfoCallBack=" + ShareInfoCallBack + "]";
	}

}
