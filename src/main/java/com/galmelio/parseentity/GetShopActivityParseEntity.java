/*
 * Holds an outcome flag, a message, a page count, a list of OrderStateEntity and a list of
 * SamplePackageProductEntity, with getters and setters that only store and return.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.OrderStateEntity;
import com.galmelio.entity.SamplePackageProductEntity;

import java.util.List;

public class GetShopActivityParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Same element type as StateData in OrderList1ParseEntity, so code handling one such list fits
	 * both.
	 */
	private List<OrderStateEntity> StateData;
	/**
	 * Null until set; no link to StateData is enforced.
	 */
	private List<SamplePackageProductEntity> ShopActivityOrderRecordList;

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

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public List<OrderStateEntity> getStateData() {
		return StateData;
	}

	public void setStateData(List<OrderStateEntity> stateData) {
		StateData = stateData;
	}

	public List<SamplePackageProductEntity> getShopActivityOrderRecordList() {
		return ShopActivityOrderRecordList;
	}

	public void setShopActivityOrderRecordList(List<SamplePackageProductEntity> shopActivityOrderRecordList) {
		ShopActivityOrderRecordList = shopActivityOrderRecordList;
	}
}
