/*
 * Holds a shop's full profile from one response. It covers identity, name, type and origin,
 * business hours and state, address with province, Country, town and area code, coordinates,
 * images, pickup and shipping options, and real-name authentication. It also carries the service
 * phone, a nested KnowEntity, share links and the usual Result and Msg. Most values, flags and
 * amounts included, are Strings and must be compared as text such as "1". NameAuth, NeedTurn and
 * InfoNotFilledNum are ints. Fields sit beside their accessors instead of being grouped, and
 * toString prints most of them but not all.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.KnowEntity;

public class AppShopShowParseEntity extends BaseParseentity {


	/**
	 * Although the flag is 1 or 0, it is stored as a String, so checks must compare with the texts
	 * "1" and "0".
	 */
	private String WeChatId;//"WeChatId":"string",//是否绑定微信号，1：已设置，0：未设置

	public String getWeChatId() {
		return WeChatId;
	}

	public void setWeChatId(String weChatId) {
		WeChatId = weChatId;
	}


	private String HaveImgPath;


	public String getHaveImgPath() {
		return HaveImgPath;
	}

	public void setHaveImgPath(String haveImgPath) {
		HaveImgPath = haveImgPath;
	}

	private String NeedTurnResult;// "string": //返回信息
	public String getNeedTurnResult() {
		return NeedTurnResult;
	}

	public void setNeedTurnResult(String needTurnResult) {
		NeedTurnResult = needTurnResult;
	}

	/**
	 * As a primitive int, NeedTurn reads 0 if the setter is never called, so a missing value
	 * cannot be told apart from an explicit 0.
	 */
	private int NeedTurn; // 是否需要开通
	public void setNeedTurn(int needTurn) {
		NeedTurn = needTurn;
	}
	public int getNeedTurn() {
		return NeedTurn;
	}




	/**
	 * Defaults to 0 when unset, which is the same value as a page with no unfilled items.
	 */
	private int InfoNotFilledNum;//修改信息页面,未填写的项数

	public int getInfoNotFilledNum() {
		return InfoNotFilledNum;
	}

	public void setInfoNotFilledNum(int infoNotFilledNum) {
		InfoNotFilledNum = infoNotFilledNum;
	}

	/**
	 * 知道实体类
	 */
	private KnowEntity Know;

	/**
	 * Returns the nested object itself, not a copy, so changes made through it affect this entity.
	 * It is null until setKnow is called.
	 */
	public KnowEntity getKnow() {
		return Know;
	}

	public void setKnow(KnowEntity know) {
		Know = know;
	}

	/**
	 * 客服电话
	 */
	private String ServicePhone;
	public String getServicePhone() {
		return ServicePhone;
	}

	public void setServicePhone(String servicePhone) {
		ServicePhone = servicePhone;
	}




	/**
	 * 实名认证说明
	 */
	private String NameAuthResult;

	public String getNameAuthResult() {
		return NameAuthResult;
	}

	public void setNameAuthResult(String nameAuthResult) {
		NameAuthResult = nameAuthResult;
	}


	/**
	 * The codes 1 to 3 are held as text, so a switch over them needs String cases.
	 */
	private String AppShopType;// 店铺类型 1.实体 2.虚拟 3.二站合壹

	public String getAppShopType() {
		return AppShopType;
	}

	public void setAppShopType(String appShopType) {
		AppShopType = appShopType;
	}


	/**
	 * 身份认证（"NameAuth": 0,)
	 */
	private int NameAuth;//	-1：未开通   0：未审核    1：已审核   2：已拒绝

	/**
	 * The int default 0 is also the code for not yet reviewed, so an entity whose NameAuth was
	 * never set reports the same value as one awaiting review.
	 */
	public int getNameAuth() {
		return NameAuth;
	}

	public void setNameAuth(int nameAuth) {
		NameAuth = nameAuth;
	}

	/**
	 * 省
	 */

	private String Province;//【省/市/区】



	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	/**
	 * 市
	 */
	private String Country;
	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	/**
	 * 县
	 */
	private String Town;

	public String getTown() {
		return Town;
	}

	public void setTown(String town) {
		Town = town;
	}

	/**
	 * 地区码 （省/市/区）
	 */
	private String AreaCode;

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	private String ImgDoorUrl;//String	大门照片网络路径


	public String getImgDoorUrl() {
		return ImgDoorUrl;
	}

	public void setImgDoorUrl(String imgDoorUrl) {
		ImgDoorUrl = imgDoorUrl;
	}

	private String AppShopId;//String	店铺id
	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

	private String AppShopName;//String	店铺名称


	public String getAppShopName() {
		return AppShopName;
	}

	public void setAppShopName(String appShopName) {
		AppShopName = appShopName;
	}

	private String AppShopOrigin;//String	店铺来源


	public String getAppShopOrigin() {
		return AppShopOrigin;
	}

	public void setAppShopOrigin(String appShopOrigin) {
		AppShopOrigin = appShopOrigin;
	}

	private String MerId;//String	商户id


	public String getMerId() {
		return MerId;
	}

	public void setMerId(String merId) {
		MerId = merId;
	}

	private String STimeStart;//String	开始营业时间


	public String getSTimeStart() {
		return STimeStart;
	}

	public void setSTimeStart(String sTimeStart) {
		STimeStart = sTimeStart;
	}

	private String STimeEnd;//String	结束营业时间


	public String getSTimeEnd() {
		return STimeEnd;
	}

	public void setSTimeEnd(String sTimeEnd) {
		STimeEnd = sTimeEnd;
	}

	private String ShopState;//String	店铺营业状态 0-停业 1-营业


	public String getShopState() {
		return ShopState;
	}

	public void setShopState(String shopState) {
		ShopState = shopState;
	}

	private String ShopClass;//String	店铺类型


	public String getShopClass() {
		return ShopClass;
	}

	public void setShopClass(String shopClass) {
		ShopClass = shopClass;
	}

	private String ShopBriefInfo;//String	店铺简介


	public String getShopBriefInfo() {
		return ShopBriefInfo;
	}

	public void setShopBriefInfo(String shopBriefInfo) {
		ShopBriefInfo = shopBriefInfo;
	}

	private String ShopNotice;//String	店铺公告


	public String getShopNotice() {
		return ShopNotice;
	}

	public String getAppShopUrl() {
		return AppShopUrl;
	}

	public void setAppShopUrl(String appShopUrl) {
		AppShopUrl = appShopUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public void setShopNotice(String shopNotice) {
		ShopNotice = shopNotice;
	}

	private String ImgLogoUrl;//String	店铺图标网络路径


	public String getImgLogoUrl() {
		return ImgLogoUrl;
	}

	public void setImgLogoUrl(String imgLogoUrl) {
		ImgLogoUrl = imgLogoUrl;
	}

	private String CanSelf;//String	是否支持到店自提


	public String getCanSelf() {
		return CanSelf;
	}

	public void setCanSelf(String canSelf) {
		CanSelf = canSelf;
	}

	private String CanCashOnDelivery;//String	是否支持货到付款


	public String getCanCashOnDelivery() {
		return CanCashOnDelivery;
	}

	public void setCanCashOnDelivery(String canCashOnDelivery) {
		CanCashOnDelivery = canCashOnDelivery;
	}

	private String FreeShipping;//String	是否支持包邮


	public String getFreeShipping() {
		return FreeShipping;
	}

	public void setFreeShipping(String freeShipping) {
		FreeShipping = freeShipping;
	}

	/**
	 * The fee is text and must be parsed before any sum. FreeShipping is a separate field, and
	 * this class does not reconcile the two.
	 */
	private String Shipping;//String	运费

	public String getShipping() {
		return Shipping;
	}

	public void setShipping(String shipping) {
		Shipping = shipping;
	}

	private String CreateDate;//String	创建时间


	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	private String UpdateDate;// 更新时间


	public String getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(String updateDate) {
		UpdateDate = updateDate;
	}

	private String Name;// 联系方式（姓名）


	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	private String ShopAddress;// 店铺地址


	public String getShopAddress() {
		return ShopAddress;
	}

	public void setShopAddress(String shopAddress) {
		ShopAddress = shopAddress;
	}

	private String Latitude;// 纬度

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	/**
	 * This is the only field named in lowercase, so the setter parameter of the same name shadows
	 * it and setLongitude must assign through this.longitude.
	 */
	private String longitude;// 经度

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Result stays false until set, so a response that never supplied it reads the same as an
	 * explicit failure.
	 */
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

	private boolean Result;

	private String Msg;

	/**
	 * 是否全国销售 0-否 1-是
	 */
	private String CanNationwideSale;


	public String getCanNationwideSale() {
		return CanNationwideSale;
	}

	public void setCanNationwideSale(String canNationwideSale) {
		CanNationwideSale = canNationwideSale;
	}

	private String ShareUrl;// 分享链接
	private String AppShopUrl;

	/**
	 * Prints the share links first, then the shop fields, Result and Msg, location,
	 * authentication, service phone and Know, which appears through its own toString or as null.
	 * WeChatId, HaveImgPath, NeedTurnResult, NeedTurn and InfoNotFilledNum are not printed, so
	 * they never show up in this string.
	 */
	@Override
	public String toString() {
		return "AppShopShowParseEntity [ShareUrl=" + ShareUrl + ", AppShopUrl="+AppShopUrl+
				", AppShopType=" + AppShopType+ ", AppShopId=" + AppShopId + ", AppShopName=" + AppShopName + ", AppShopOrigin=" + AppShopOrigin
				+ ", MerId=" + MerId + ", STimeStart=" + STimeStart + ", STimeEnd=" + STimeEnd + ", ShopState=" + ShopState + ", ShopClass=" + ShopClass
				+ ", ShopBriefInfo=" + ShopBriefInfo + ", ShopNotice=" + ShopNotice + ", ImgLogoUrl=" + ImgLogoUrl + ", ImgDoorUrl=" + ImgDoorUrl
				+ ", CanSelf=" + CanSelf + ", CanCashOnDelivery=" + CanCashOnDelivery + ", FreeShipping=" + FreeShipping+ ", Shipping=" + Shipping + ", CreateDate=" + CreateDate
				+ ", UpdateDate=" + UpdateDate + ", Name=" + Name + ", ShopAddress=" + ShopAddress + ", Latitude=" + Latitude+ ", longitude=" + longitude
				+", Result=" + Result + ", Msg=" + Msg+
				", Province=" + Province + ", Country=" + Country + ", Town=" + Town + ", AreaCode=" + AreaCode
				+ ", CanNationwideSale=" + CanNationwideSale + ", NameAuth="+NameAuth+", NameAuthResult="+NameAuthResult
				+ ", ServicePhone="+ServicePhone+", Know="+Know
				+ "]";
	}
}
