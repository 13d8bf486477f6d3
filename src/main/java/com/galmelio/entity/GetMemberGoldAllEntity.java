/*
 * Describes one asset item with a name, display name, value, colour, icon and link, all strings.
 * It shares the name, value and colour fields with the report item types and adds the other three.
 * The explicit empty constructor is its only constructor, so instances are built empty and filled
 * through setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 功能：全部资产
 */
public class GetMemberGoldAllEntity implements Serializable{

	private static final long serialVersionUID = -7582871498314542187L;
	
	private String ItemName;
	private String ItemDisplayName;
	/**
	 * Spelled Vaule in the field and its accessors, like the other item types; a call to
	 * getItemValue will not compile.
	 */
	private String ItemVaule;
	private String ItemColor;
	private String ItemIcon;
	private String ItemUrl;
	
	public GetMemberGoldAllEntity() {
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getItemDisplayName() {
		return ItemDisplayName;
	}

	public void setItemDisplayName(String itemDisplayName) {
		ItemDisplayName = itemDisplayName;
	}

	public String getItemVaule() {
		return ItemVaule;
	}

	public void setItemVaule(String itemVaule) {
		ItemVaule = itemVaule;
	}

	public String getItemColor() {
		return ItemColor;
	}

	public void setItemColor(String itemColor) {
		ItemColor = itemColor;
	}

	public String getItemIcon() {
		return ItemIcon;
	}

	public void setItemIcon(String itemIcon) {
		ItemIcon = itemIcon;
	}

	public String getItemUrl() {
		return ItemUrl;
	}

	public void setItemUrl(String itemUrl) {
		ItemUrl = itemUrl;
	}



	
	
	
}
