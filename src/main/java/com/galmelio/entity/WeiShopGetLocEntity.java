/*
 * Extends GetAreaCodeByLocationEntity with a public AppShopId string that has a setter but no
 * getter.
 */
package com.galmelio.entity;

public class WeiShopGetLocEntity extends GetAreaCodeByLocationEntity {

	public String AppShopId;

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}
}
