/*
 * Pairs a shop class name with a checked flag for a selectable list, as a serializable bean.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class WeiShopUpdateType implements Serializable{
	private static final long serialVersionUID = -3759449863703111752L;
	private String ShopClass;
	private boolean IsChecked;
	
	public boolean isIsChecked() {
		return IsChecked;
	}

	public void setIsChecked(boolean isChecked) {
		IsChecked = isChecked;
	}

	/**
	 * Sets only the class name; IsChecked stays false until setIsChecked is called.
	 */
	public WeiShopUpdateType(String shopClass) {
		super();
		this.ShopClass = shopClass;
	}

	public WeiShopUpdateType() {

	}
	public String getShopClass() {
		return ShopClass;
	}

	public void setShopClass(String shopClass) {
		ShopClass = shopClass;
	}
	
	@Override
	public String toString() {
		return "WeiShopUpdateType [ShopClass=" + ShopClass + ", IsChecked="
				+ IsChecked + "]";
	}

	
}
