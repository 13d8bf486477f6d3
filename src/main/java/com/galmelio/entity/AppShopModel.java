/*
 * Holds one shop's display data (name, logo and sign images, delivery fee, free-delivery
 * threshold, opening times, coordinates, city, follower count, follow flag, distance, service
 * phone and notice) as a Serializable bean filled and read through paired getters and setters. No
 * method computes or checks anything: each value is stored exactly as set, and numeric fields
 * start at 0 and object fields at null until assigned.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * Title: 首页实体
 */
public class AppShopModel implements Serializable {
    /**
     * Fixes the serialized class version, so instances written by one build can be read by another
     * while the field layout stays compatible.
     */
    private static final long serialVersionUID = -3751564123511543029L;

    /**
     * The fields carry no access modifier, so code in the same package can read or write them
     * directly and bypass the setters.
     */
    int AppShopId;// 店铺id
    String AppShopName; // 店铺名字
    String ImgLogoUrl;// logo
    /**
     * Shipping and FreeShipping are doubles, so a threshold such as 99.9 keeps its fraction, while
     * coordinates, times and distance are kept as text.
     */
    double Shipping;// 快递费
    String STimeStart;// 开始时间
    String STimeEnd;// 结束时间
    String Latitude;// 纬度
    String Longitude;// 经度
    String City;// 城市
    int FocusNum; //关注人数
    int IsFocus;//是否关注
    double FreeShipping;// 付费店铺的商品满多少才能免快递费
    String ImgDoorUrl;//招牌图
    String Distance;//地理距离
    String ServicePhone;//客服电话
    String ShopNotice;//商店声明

    public String getServicePhone() {
        return ServicePhone;
    }

    public void setServicePhone(String servicePhone) {
        ServicePhone = servicePhone;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public double getFreeShipping() {
        return FreeShipping;
    }

    public void setFreeShipping(double freeShipping) {
        FreeShipping = freeShipping;
    }

    public String getImgDoorUrl() {
        return ImgDoorUrl;
    }

    public void setImgDoorUrl(String imgDoorUrl) {
        ImgDoorUrl = imgDoorUrl;
    }

    public int getAppShopId() {
        return AppShopId;
    }

    public void setAppShopId(int appShopId) {
        AppShopId = appShopId;
    }

    public String getAppShopName() {
        return AppShopName;
    }

    public void setAppShopName(String appShopName) {
        AppShopName = appShopName;
    }

    public String getShopNotice() {
        return ShopNotice;
    }

    public void setShopNotice(String shopNotice) {
        ShopNotice = shopNotice;
    }

    public String getImgLogoUrl() {
        return ImgLogoUrl;
    }

    public void setImgLogoUrl(String imgLogoUrl) {
        ImgLogoUrl = imgLogoUrl;
    }

    public double getShipping() {
        return Shipping;
    }

    public void setShipping(double shipping) {
        Shipping = shipping;
    }

    public String getSTimeStart() {
        return STimeStart;
    }

    public void setSTimeStart(String sTimeStart) {
        STimeStart = sTimeStart;
    }

    public String getSTimeEnd() {
        return STimeEnd;
    }

    public void setSTimeEnd(String sTimeEnd) {
        STimeEnd = sTimeEnd;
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

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getFocusNum() {
        return FocusNum;
    }

    public void setFocusNum(int focusNum) {
        FocusNum = focusNum;
    }

    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }
}
