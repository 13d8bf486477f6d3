/*
 * Holds an article's title, main type code and name, brand id and name, a list of
 * ArticleDetailDataEditEntity items, a success flag and a message. It is built through the
 * eight-argument constructor in one step, or created empty and filled through setters. No method
 * checks or derives any value.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ArticleDetailDataEditEntity;

import java.util.List;

public class GetEditArticleParseEntity extends BaseParseentity {
    /** 文章标题 */
    private String ArticleTitle;
    /** 主类型编号 */
    private String MainType;
    /** 主类型名 */
    private String MainTypeName;
    /** 商标Id */
    private int BrandId;
    /** 商标名 */
    private String BrandName;
    
    private List<ArticleDetailDataEditEntity> ArticleDetailData;
    
    	private boolean Result;
	/** 返回信息 */
        private String Msg;

/**
 * The first three parameters are all String, so passing the title, main type and main type name in
 * the wrong order compiles and stores them in the wrong fields.
 */
public GetEditArticleParseEntity(String articleTitle, String mainType,
		String mainTypeName, int brandId, String brandName,
		List<ArticleDetailDataEditEntity> articleDetailData, boolean result,
		String msg) {
	super();
	ArticleTitle = articleTitle;
	MainType = mainType;
	MainTypeName = mainTypeName;
	BrandId = brandId;
	BrandName = brandName;
	ArticleDetailData = articleDetailData;
	Result = result;
	Msg = msg;
}
public GetEditArticleParseEntity() {
	super();
}
public String getArticleTitle() {
	return ArticleTitle;
}
public void setArticleTitle(String articleTitle) {
	ArticleTitle = articleTitle;
}
public String getMainType() {
	return MainType;
}
public void setMainType(String mainType) {
	MainType = mainType;
}
public String getMainTypeName() {
	return MainTypeName;
}
public void setMainTypeName(String mainTypeName) {
	MainTypeName = mainTypeName;
}
public int getBrandId() {
	return BrandId;
}
/**
 * BrandId is an int while MainType is a String, so a missing brand reads as 0 and a missing type
 * as null.
 */
public void setBrandId(int brandId) {
	BrandId = brandId;
}
public String getBrandName() {
	return BrandName;
}
public void setBrandName(String brandName) {
	BrandName = brandName;
}
public List<ArticleDetailDataEditEntity> getArticleDetailData() {
	return ArticleDetailData;
}
public void setArticleDetailData(
		List<ArticleDetailDataEditEntity> articleDetailData) {
	ArticleDetailData = articleDetailData;
}
public boolean isResult() {
	return Result;
}
public void setResult(boolean result) {
	Result = result;
}
public String getMsg() {
	return Msg;
}
public void setMsg(String msg) {
	Msg = msg;
}
@Override
public String toString() {
	// Msg is printed without quotes, and the detail list appears through its own toString.
	return "GetEditArticleParseEntity [ArticleTitle=" + ArticleTitle
			+ ", MainType=" + MainType + ", MainTypeName=" + MainTypeName
			+ ", BrandId=" + BrandId + ", BrandName=" + BrandName
			+ ", ArticleDetailData=" + ArticleDetailData + ", Result="
			+ Result + ", Msg=" + Msg + "]";
}

    
}
