/*
 * Pairs an outcome flag and a message with a single MyWeiShopEditGoods object behind plain
 * accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.MyWeiShopEditGoods;

public class MyWeiShopGetEditParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * One object rather than a list, so absence shows as null, not as an empty collection.
	 */
	private MyWeiShopEditGoods ProductInfo;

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

	public MyWeiShopEditGoods getProductInfo() {
		return ProductInfo;
	}

	public void setProductInfo(MyWeiShopEditGoods productInfo) {
		ProductInfo = productInfo;
	}
}
