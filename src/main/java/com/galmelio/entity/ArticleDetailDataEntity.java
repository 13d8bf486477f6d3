/*
 * Holds one article block as a type code and a content string, with accessors annotated so
 * fastjson reads and writes the keys DivType and DivContent.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
* Title: 文章详情模型列表实体
 */
public class ArticleDetailDataEntity {
 
	/**
	 * @Fields DivType : 类型 0=话题标题 1=小文字 2=商品 3=图片
	 */
	private int DivType;
	/**
	 * @Fields DivContent : 内容 (小文字内容、商品id、图片url)元素本身相关信息
	 */
	private String DivContent;

	public ArticleDetailDataEntity(int divType, String divContent) {
		super();
		DivType = divType;
		DivContent = divContent;
	}
	public ArticleDetailDataEntity() {
	
	}
	/**
	 * Annotating both the getter and the setter keeps the same capitalized key for serialization
	 * and deserialization.
	 */
	@JSONField(name="DivType")
	public int getDivType() {
		return DivType;
	}
	@JSONField(name="DivType")
	public void setDivType(int divType) {
		DivType = divType;
	}
	@JSONField(name="DivContent")
	public String getDivContent() {
		return DivContent;
	}
	@JSONField(name="DivContent")
	public void setDivContent(String divContent) {
		DivContent = divContent;
	}
	@Override
	public String toString() {
		return "ArticleDetailDataEntity [DivType=" + DivType + ", DivContent="
				+ DivContent + "]";
	}


	

}
