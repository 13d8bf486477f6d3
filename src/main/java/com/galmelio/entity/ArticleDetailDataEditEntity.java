/*
 * Holds one block of an article being edited: an int block type, its text content and an optional
 * parsed product model. These are set together by the three-argument constructor or one by one
 * through setters.
 */
package com.galmelio.entity;

/**
* Title: 文章详情模型列表实体
 */
public class ArticleDetailDataEditEntity {
 
	/**
	 * @Fields DivType : 类型 1=文本  2=商品  4= 视频  3=图片
	 */
	private int DivType;
	/**
	 * @Fields DivContent : 内容  
	 */
	private String DivContent;
	/**
	 * @Fields ProductModel : 商品信息
	 */
	private ProductModelParseEntity ProductModel;

	/**
	 * Nothing ties productModel to divType, so any combination is accepted, and a block that is
	 * not a product can be given null for productModel.
	 */
	public ArticleDetailDataEditEntity(int divType, String divContent,
                                       ProductModelParseEntity productModel) {
		super();
		DivType = divType;
		DivContent = divContent;
		ProductModel = productModel;
	}
	public ArticleDetailDataEditEntity() {
	
	}
	public int getDivType() {
		return DivType;
	}
	public void setDivType(int divType) {
		DivType = divType;
	}
	public String getDivContent() {
		return DivContent;
	}
	public void setDivContent(String divContent) {
		DivContent = divContent;
	}
	public ProductModelParseEntity getProductModel() {
		return ProductModel;
	}
	public void setProductModel(ProductModelParseEntity productModel) {
		ProductModel = productModel;
	}
	@Override
	public String toString() {
		return "ArticleDetailDataEditEntity [DivType=" + DivType
				+ ", DivContent=" + DivContent + ", ProductModel="
				+ ProductModel + "]";
	}
	
	
	

}
