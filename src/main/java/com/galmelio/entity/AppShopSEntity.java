/*
 * Carries one row of a shop search result as a Serializable bean: id, name, grade name and
 * picture, logo, free-delivery threshold, follow flag, location and distance, each exposed through
 * a getter and setter. toString lists all nine fields in declaration order for logging.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 店铺搜索列表实体
 *
 */
public class AppShopSEntity implements Serializable {
    /**
     * Pins the serialization version so stored or transmitted instances stay readable across
     * builds while the fields remain compatible.
     */
    private static final long serialVersionUID = -4670215729059421628L;
    /**
     * 店铺Id
     */
    private String AppShopId;
    /**
     * 店铺名称
     */
    private String AppShopName;
    /**
     * 店铺等级
     */
    private String AppShopGradeName;
    /**
     * 店铺等级图
     */
    private String AppShopGradePic;
    /**
     * 店铺Logo图片地址
     */
    private String ImgLogoUrl;
    /**
     * 付费店铺的商品满多少才能免快递费
     */
    private int FreeShipping;
    /**
     * 是否已关注 1是 0 否
     */
    private int IsFocus;
    /**
     * 店铺地理位置
     */
    private String Location;
    /**
     * 上级返回距离加千米
     */
    private String Distance;

    /**
     * The shop id is a String here, unlike the int id in AppShopModel, so values must be converted
     * when data moves between the two classes.
     */
    public String getAppShopId() {
        return AppShopId;
    }

    public void setAppShopId(String appShopId) {
        AppShopId = appShopId;
    }

    public String getAppShopName() {
        return AppShopName;
    }

    public void setAppShopName(String appShopName) {
        AppShopName = appShopName;
    }

    public String getAppShopGradeName() {
        return AppShopGradeName;
    }

    public void setAppShopGradeName(String appShopGradeName) {
        AppShopGradeName = appShopGradeName;
    }

    public String getAppShopGradePic() {
        return AppShopGradePic;
    }

    public void setAppShopGradePic(String appShopGradePic) {
        AppShopGradePic = appShopGradePic;
    }

    public String getImgLogoUrl() {
        return ImgLogoUrl;
    }

    public void setImgLogoUrl(String imgLogoUrl) {
        ImgLogoUrl = imgLogoUrl;
    }

    /**
     * FreeShipping is an int here, so a fractional threshold cannot be stored, unlike the double
     * in AppShopModel.
     */
    public int getFreeShipping() {
        return FreeShipping;
    }

    public void setFreeShipping(int freeShipping) {
        FreeShipping = freeShipping;
    }

    /**
     * IsFocus is documented as 1 or 0, but the setter accepts any int without checking.
     */
    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }

    /**
     * Location and Distance are plain Strings returned as set; this class computes no distance
     * from coordinates.
     */
    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    @Override
    public String toString() {
        return "AppShopSEntity [AppShopId=" + AppShopId + ", AppShopName="
                + AppShopName + ", AppShopGradeName=" + AppShopGradeName
                + ", AppShopGradePic=" + AppShopGradePic + ", ImgLogoUrl="
                + ImgLogoUrl + ", FreeShipping=" + FreeShipping + ", IsFocus="
                + IsFocus + ", Location=" + Location + ", Distance=" + Distance
                + "]";
    }

}
