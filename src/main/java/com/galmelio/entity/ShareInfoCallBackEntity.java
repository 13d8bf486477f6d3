/*
 * Serializable bean describing what was shared: activity id and type, product id and name, picture
 * address and shop id. It is built either in one call through the six-argument constructor, or
 * empty and then filled by setters, and toString prints every field.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShareInfoCallBackEntity  implements Serializable {


	private static final long serialVersionUID = -8377550692685399760L;
	private String ActId;
	/**
	 * An empty-constructed object reads 0 here and null for every string.
	 */
	private int ActlType;
	private String ProductId;
	private String ProductName;
	private String PicAddress;
	private String AppShopId;
	/**
	 * Parameters follow field order; the five String arguments can be swapped without a compile
	 * error, and only actlType is checked by type.
	 */
	public ShareInfoCallBackEntity(String actId, int actlType, String productId,
			String productName, String picAddress, String appShopId) {
		this.ActId = actId;
		this.ActlType = actlType;
		this.ProductId = productId;
		this.ProductName = productName;
		this.PicAddress = picAddress;
		this.AppShopId = appShopId;
	}
	public ShareInfoCallBackEntity() {
	}
	public String getActId() {
		return ActId;
	}

	public void setActId(String actId) {
		ActId = actId;
	}

	public int getActlType() {
		return ActlType;
	}

	public void setActlType(int actlType) {
		ActlType = actlType;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getPicAddress() {
		return PicAddress;
	}

	public void setPicAddress(String picAddress) {
		PicAddress = picAddress;
	}

	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

	@Override
	public String toString() {
		return "ShareInfoCallBackEntity [ActId=" + ActId + ", ActlType="
				+ ActlType + ", ProductId=" + ProductId + ", ProductName="
				+ ProductName + ", PicAddress=" + PicAddress + ", AppShopId="
				+ AppShopId + "]";
	}


}
