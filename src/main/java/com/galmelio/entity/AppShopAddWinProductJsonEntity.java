/*
 * Serializable bean naming one product by id and name, together with the SupplyUserId it belongs
 * to. All three are plain strings with getters and setters and no checks.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AppShopAddWinProductJsonEntity implements Serializable {

	private String ProductId;
	private String ProductName;
	private String SupplyUserId;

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

	public String getSupplyUserId() {
		return SupplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}
}
