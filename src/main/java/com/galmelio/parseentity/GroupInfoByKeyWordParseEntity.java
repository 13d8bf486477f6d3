/*
 * Holds the three keyword-filter groupings parsed from a response, product types, brands and price
 * ranges, each a list of GroupInfo, plus the Result and Msg status; all accessors are independent.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GroupInfo;

import java.util.ArrayList;

/**
 * 获取按关键字筛选的三个分组信息  1.产品分类  2.产品品牌   3.产品价格区间
 */
public class GroupInfoByKeyWordParseEntity extends BaseParseentity{
	private ArrayList<GroupInfo> ProductTypeList;// 产品分类
	private ArrayList<GroupInfo> BrandList;// 产品品牌
	private ArrayList<GroupInfo> PriceAreaList;//产品价格区间
	private boolean Result;
	private String Msg;
	/**
	 * The lists use the concrete ArrayList type, so the setters accept only ArrayList instances
	 * and the getters return the stored list itself, null until set.
	 */
	public ArrayList<GroupInfo> getProductTypeList() {
		return ProductTypeList;
	}
	public void setProductTypeList(ArrayList<GroupInfo> productTypeList) {
		ProductTypeList = productTypeList;
	}
	public ArrayList<GroupInfo> getBrandList() {
		return BrandList;
	}
	public void setBrandList(ArrayList<GroupInfo> brandList) {
		BrandList = brandList;
	}
	public ArrayList<GroupInfo> getPriceAreaList() {
		return PriceAreaList;
	}
	public void setPriceAreaList(ArrayList<GroupInfo> priceAreaList) {
		PriceAreaList = priceAreaList;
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
	
}
