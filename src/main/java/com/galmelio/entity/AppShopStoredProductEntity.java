/*
 * Pairs a stored-value product's id, name, pay price and deducted amount with a mutable selected
 * flag, toggled through setSelected and read through isSelected. Prices are kept as Strings, so
 * any sum or comparison must parse them first.
 */
package com.galmelio.entity;

public class AppShopStoredProductEntity {
    /**
     * @Fields AsProductId : 编码
     */
     private String AsProductId;
    /**
     * @Fields AsProductName : 商品名称
     */
     private String AsProductName;
    /**
     * @Fields PayPrice :支付价格
     */
     private String PayPrice;
    /**
     * @Fields StoredPrice : 扣除金额 
     */
     private String StoredPrice;
     /**
      * Starts false, so objects made with the no-argument constructor stay unselected until
      * setSelected(true) is called.
      */
     private boolean selected=false;
    public AppShopStoredProductEntity() {
	}
	/**
	 * Takes all four text values plus the initial selection state, which replaces the false
	 * default.
	 */
	public AppShopStoredProductEntity(String asProductId, String asProductName,
			String payPrice, String storedPrice,boolean selected) {
		AsProductId = asProductId;
		AsProductName = asProductName;
		PayPrice = payPrice;
		StoredPrice = storedPrice;
		this.selected = selected;
	}
	public String getAsProductId() {
		return AsProductId;
	}
	public void setAsProductId(String asProductId) {
		AsProductId = asProductId;
	}
	public String getAsProductName() {
		return AsProductName;
	}
	public void setAsProductName(String asProductName) {
		AsProductName = asProductName;
	}
	public String getPayPrice() {
		return PayPrice;
	}
	public void setPayPrice(String payPrice) {
		PayPrice = payPrice;
	}
	public String getStoredPrice() {
		return StoredPrice;
	}
	public void setStoredPrice(String storedPrice) {
		StoredPrice = storedPrice;
	}
	
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	/**
	 * Unlike the quoted prices, selected is printed unquoted because it is a boolean.
	 */
	@Override
	public String toString() {
		return "AppShopStoredProductEntity{" +
				"AsProductId='" + AsProductId + '\'' +
				", AsProductName='" + AsProductName + '\'' +
				", PayPrice='" + PayPrice + '\'' +
				", StoredPrice='" + StoredPrice + '\'' +
				", selected=" + selected +
				'}';
	}
}
