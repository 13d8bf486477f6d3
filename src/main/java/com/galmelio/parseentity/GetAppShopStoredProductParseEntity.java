/*
 * Carries a list of stored product entries, a success flag and a message. The three-argument
 * constructor sets all of them at once. The no-argument constructor leaves the list and message
 * null and Result false until the setters run.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopStoredProductEntity;

import java.util.List;

public class GetAppShopStoredProductParseEntity extends BaseParseentity {
	private List<AppShopStoredProductEntity> AppShopStoredProduct;

	private boolean Result;

	private String Msg;

	public GetAppShopStoredProductParseEntity(
			List<AppShopStoredProductEntity> appShopStoredProduct,
			boolean result, String msg) {
		super();
		AppShopStoredProduct = appShopStoredProduct;
		Result = result;
		Msg = msg;
	}

	public GetAppShopStoredProductParseEntity() {
		super();
	}

	public List<AppShopStoredProductEntity> getAppShopStoredProduct() {
		return AppShopStoredProduct;
	}

	public void setAppShopStoredProduct(
			List<AppShopStoredProductEntity> appShopStoredProduct) {
		AppShopStoredProduct = appShopStoredProduct;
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
		// Msg is wrapped in single quotes, so a null message prints as 'null' and an empty one as
		// ''.
		return "GetAppShopStoredProductParseEntity{" +
				"AppShopStoredProduct=" + AppShopStoredProduct +
				", Result=" + Result +
				", Msg='" + Msg + '\'' +
				'}';
	}
}
