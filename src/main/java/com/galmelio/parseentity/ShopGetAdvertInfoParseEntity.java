/*
 * Pairs advert details with their product details, plus a Result flag and Msg. These are exposed
 * through plain getters and setters that do no checks.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShopAddNewAdvertAdvertInfoEntity;
import com.galmelio.entity.ShopAddNewAdvertProductInfoEntity;

public class ShopGetAdvertInfoParseEntity extends BaseParseentity{
	private ShopAddNewAdvertAdvertInfoEntity AdvertInfo;
	private ShopAddNewAdvertProductInfoEntity ProductInfo;
	private boolean Result;
	private String Msg;
	
	/**
	 * Both nested objects print through their own toString, and null fields print as null. The
	 * label reads ShopAddNewAdvertEntity rather than this class's name, so search logs for that
	 * text.
	 */
	@Override
	public String toString() {
		return "ShopAddNewAdvertEntity [AdvertInfo=" + AdvertInfo
				+ ", ProductInfo=" + ProductInfo + ", Result=" + Result
				+ ", Msg=" + Msg + "]";
	}

	public ShopAddNewAdvertAdvertInfoEntity getAdvertInfo() {
		return AdvertInfo;
	}

	public void setAdvertInfo(ShopAddNewAdvertAdvertInfoEntity advertInfo) {
		AdvertInfo = advertInfo;
	}

	public ShopAddNewAdvertProductInfoEntity getProductInfo() {
		return ProductInfo;
	}

	public void setProductInfo(ShopAddNewAdvertProductInfoEntity productInfo) {
		ProductInfo = productInfo;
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
