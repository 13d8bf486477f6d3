/*
 * Holds one item of the simple report list: a name, a value and a colour, all strings. It has the
 * same three fields as GetAppShopProfitUnconfirmedEntity, but it is a separate type, so one cannot
 * be passed where the other is expected.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetAppShopReportSimpleItemEntity implements Serializable {

	private static final long serialVersionUID = 2387443673565770945L;

	private String ItemName;
	private String ItemVaule;
	private String ItemColor;

	@Override
	public String toString() {
		return "GetAppShopReportSimpleItemEntity [ItemName=" + ItemName
				+ ", ItemVaule=" + ItemVaule + ", ItemColor=" + ItemColor + "]";
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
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

}
