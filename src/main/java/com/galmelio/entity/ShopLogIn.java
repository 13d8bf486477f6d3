/*
 * Keeps the shop's identity, address parts, coordinates, role and the signed-in person's details
 * as plain fields with getters and setters. Nothing here validates or derives values. It is
 * Serializable, so the whole login result can be written out and restored as one object.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * Has no toString override, so a printed instance shows only the default class-name-and-hash form,
 * unlike its sibling entities.
 */
public class ShopLogIn implements Serializable
{

    /**
     * Kept fixed so an instance serialized earlier still reads back after the class is recompiled;
     * changing it breaks reading that stored data.
     */
    private static final long serialVersionUID = 8150117214809600608L;
    /**
     * 登录成功后，获取到的用户信息
     */


    private String  ShopNo;      //店铺编号
    private String  Province;    //省
    private String  Country;     //区
    private String  Town;        //镇
    private String  Address;     //地址
    private String  KeyWord;     //关键字
    private String  ShopName;    //经销商名称
    private String  AppShopId;   //店铺Guid
    private String  AreaShopId;  //经销商客户内部号
    private String  AreaCode;    //地区Id
    private String  GroupClass;  //分组标识
    private String  AppShopName; //店铺昵称
    private String  ShopFlag;    // 口令 邀请码
    private String  ImgLogoUrl;  //店铺LOGO地址
    /**
     * Latitude and Longitude are Strings, so any conversion to numbers or range check happens
     * outside this class.
     */
    private String  Latitude;
    private String  Longitude;
    /**
     * A String rather than a boolean, so the whether-or-not value keeps whatever text form it
     * arrived in.
     */
    private String  CanNationwideSale;//是否代理全国销售
    private String  AppShopType;
    /**
     * Because the getter is isManage and the setter is setManage, bean-style tools name this
     * property manage, not isManage.
     */
    private boolean isManage;    //是否是管理员 true为管理 false 为用户

    private String      SupplyUserId;
    /**
     * Kept as text, so leading zeros and separators in the number survive unchanged.
     */
    private String      MophileNo;//电话号码
    private String      Name;//用户姓名
    /**
     * A double, so Royalty can hold fractions, and it is stored without any range check.
     */
    private double      Royalty;
    /**
     * An int that starts at 0 until setNameAuth runs; the class gives its values no meaning.
     */
    private int         NameAuth;
    
    
    
    public String getSupplyUserId() {
		return SupplyUserId;
	}

    public String getAppShopId() {
        return AppShopId;
    }

    public void setAppShopId(String appShopId) {
        AppShopId = appShopId;
    }

    public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}

	public int getNameAuth() {
		return NameAuth;
	}

	public void setNameAuth(int nameAuth) {
		NameAuth = nameAuth;
	}

	public double getRoyalty() {
		return Royalty;
	}

	public void setRoyalty(double royalty) {
		Royalty = royalty;
	}

	public String getMophileNo() {
        return MophileNo;
    }

    public void setMophileNo(String mophileNo) {
        MophileNo = mophileNo;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }
    public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getAreaShopId() {
		return AreaShopId;
	}

	public void setAreaShopId(String areaShopId) {
		AreaShopId = areaShopId;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getGroupClass() {
		return GroupClass;
	}

	public void setGroupClass(String groupClass) {
		GroupClass = groupClass;
	}

	public boolean isManage() {
        return isManage;
    }

    /**
     * The parameter shares the field's name, so the assignment goes through this to reach the
     * field.
     */
    public void setManage(boolean isManage) {
        this.isManage = isManage;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getShopFlag() {
        return ShopFlag;
    }

    public void setShopFlag(String shopFlag) {
        ShopFlag = shopFlag;
    }

    public String getAppShopName() {
        return AppShopName;
    }

    public void setAppShopName(String appShopName) {
        AppShopName = appShopName;
    }

    public String getImgLogoUrl()
    {
        return ImgLogoUrl;
    }

    public void setImgLogoUrl(String imgLogoUrl)
    {
        ImgLogoUrl = imgLogoUrl;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getCanNationwideSale() {
        return CanNationwideSale;
    }

    public void setCanNationwideSale(String canNationwideSale) {
        CanNationwideSale = canNationwideSale;
    }

    public String getAppShopType() {
        return AppShopType;
    }

    public void setAppShopType(String appShopType) {
        AppShopType = appShopType;
    }



}
