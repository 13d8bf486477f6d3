/*
 * Holds the few merchant fields used for a followed-shop entry. Here merId is a String, while
 * AppShopEntity keeps MerId as an int.
 */
package com.galmelio.entity;

public class AppShopFocusInfoConvert{
	private int appShopId;/*实体运用id*/
	private int appShopOrigin ; /*来源1，会员基本信息2，录入会员信息*/
	
	private String merId;/*实体用AppMemberId*/
	private int fansAppShopId; /*商家会员关注ID[FansAppShopId]*/
	private String appShopName;/*实体用ShopName*/
	private String imgLogoUrl;/*实体用ShopLogoUrl*/
	@Override
	public String toString() {
		// Joins six values with slashes and puts fansAppShopId last. For example, id 7, origin 1,
		// merId "m1", name "A", an unset logo and fans id 3 give 7/1/m1/A/null/3.
		return appShopId+"/"+appShopOrigin+"/"+merId+"/"+appShopName+"/"+imgLogoUrl+"/"+fansAppShopId;
	}
	public int getAppShopId() {
		return appShopId;
	}
	public void setAppShopId(int appShopId) {
		this.appShopId = appShopId;
	}
	public int getAppShopOrigin() {
		return appShopOrigin;
	}
	public void setAppShopOrigin(int appShopOrigin) {
		this.appShopOrigin = appShopOrigin;
	}
	public String getMerId() {
		return merId;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public String getAppShopName() {
		return appShopName;
	}
	public void setAppShopName(String appShopName) {
		this.appShopName = appShopName;
	}
	public String getImgLogoUrl() {
		return imgLogoUrl;
	}
	public void setImgLogoUrl(String imgLogoUrl) {
		this.imgLogoUrl = imgLogoUrl;
	}
	public int getFansAppShopId() {
		return fansAppShopId;
	}
	public void setFansAppShopId(int fansAppShopId) {
		this.fansAppShopId = fansAppShopId;
	}
}
