/*
 * Serializable holder of four strings and an int gift flag, with getters and setters and no logic.
 * Whoever builds it sets each field, and any string left unset stays null.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class WebCartOrderItemsUseForDelete implements Serializable {

	private String SessionId;
	private String SupplyUserId;
	private String ProductId;
	private String AreaCode;
	/**
	 * IsGift is an int that stays 0 until it is set, and no range is enforced here.
	 */
	private int IsGift;

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public String getSupplyUserId() {
		return SupplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public int getIsGift() {
		return IsGift;
	}

	public void setIsGift(int isGift) {
		IsGift = isGift;
	}
}
