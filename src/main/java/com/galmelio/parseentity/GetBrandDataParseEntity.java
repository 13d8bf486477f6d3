/*
 * Carries a list of BrandDataEntity items with a success flag and a message. It is built either
 * through the three-argument constructor or empty and filled by setters.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.BrandDataEntity;

import java.util.List;

public class GetBrandDataParseEntity extends BaseParseentity {
	/**
	 * 品牌查询类
	 */
	private List<BrandDataEntity> BrandData;
	/**
	 * Result = true表示成功，false表示失败
	 */
	private boolean Result;
	/**
	 * 提示
	 */
	private String Msg;

	public GetBrandDataParseEntity(
			List<BrandDataEntity> brandData, boolean result, String msg) {
		super();
		BrandData = brandData;
		Result = result;
		Msg = msg;
	}
	public GetBrandDataParseEntity() {
		super();
	}

	public List<BrandDataEntity> getBrandData() {
		return BrandData;
	}

	/**
	 * The list is stored by reference, so later edits the caller makes to it show up here.
	 */
	public void setBrandData(List<BrandDataEntity> brandData) {
		BrandData = brandData;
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
		// Msg is printed without quotes, so a null message and the text null look the same.
		return "GetBrandDataParseEntity [BrandData=" + BrandData + ", Result="
				+ Result + ", Msg=" + Msg + "]";
	}

	
}
