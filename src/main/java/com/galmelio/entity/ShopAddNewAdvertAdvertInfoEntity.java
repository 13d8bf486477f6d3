/*
 * Holds the advert half of a new-advert record as plain fields with getters and setters, and is
 * Serializable so a filled instance can be written out and read back as one object. No method
 * checks or links values: dates stay as text, amounts and counts as ints, and flags such as
 * CanEdit and IsNowSelected as ints whose meaning is left to callers. An instance is nested inside
 * ShopAddNewAdvertEntity next to the product half, and callers fill it field by field before
 * passing it on.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShopAddNewAdvertAdvertInfoEntity implements Serializable
{

    /**
     * Keeping this number fixed lets instances serialized earlier still read back after the class
     * is recompiled; changing it makes reading those older instances fail with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3802104282512734394L;
    /**
     * As an int field it starts at 0 until setAdvertTaskId runs, so a stored 0 cannot be told
     * apart from a task id that was never set.
     */
    private int AdvertTaskId;
    private String AdvertPic;
    private String AppShopId;
    private String AdvertName;
    private String AdvertTopic;
    private String AdvertWords;
    private String AdvertContent;
    private String AreaCode;
    private String AdvertTypeName;
    // 广告金额
    private int AdvertAmount;
    /**
     * The class keeps no relation between AllPointTimes and PointTimes; each setter stores its
     * value unchecked, so PointTimes may exceed AllPointTimes.
     */
    private int AllPointTimes;
    private int PointTimes;
    /**
     * Begin and end dates are kept as text with no parsing, so their format and the
     * begin-before-end order are left to whoever sets them.
     */
    private String BeginDate;
    private String EndDate;
    /**
     * The product half carries a field of the same name, and nothing here keeps the two values
     * equal.
     */
    private int ProductSetId;
    private String AdvertPayClass;
    private String Profitway;
    private int StateId;
    // 广告是否可以编辑
    private int CanEdit;
    private int IsNowSelected;

    @Override
    public String toString() {
        // Concatenates every instance field into one line, putting CanEdit and IsNowSelected
        // first; null strings print as "null" and the static serialVersionUID is left out.
        return "ShopAddNewAdvertAdvertInfoEntity [CanEdit=" + CanEdit
                + ", IsNowSelected=" + IsNowSelected + ", AdvertTaskId="
                + AdvertTaskId + ", AdvertPic=" + AdvertPic + ", AppShopId="
                + AppShopId + ", AdvertName=" + AdvertName + ", AdvertTopic="
                + AdvertTopic + ", AdvertWords=" + AdvertWords
                + ", AdvertContent=" + AdvertContent + ", AreaCode=" + AreaCode
                + ", AdvertTypeName=" + AdvertTypeName + ", AdvertAmount="
                + AdvertAmount + ", AllPointTimes=" + AllPointTimes
                + ", PointTimes=" + PointTimes + ", BeginDate=" + BeginDate
                + ", EndDate=" + EndDate + ", ProductSetId=" + ProductSetId
                + ", AdvertPayClass=" + AdvertPayClass + ", Profitway="
                + Profitway + ", StateId=" + StateId + "]";
    }

    public int getCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(int canEdit) {
        CanEdit = canEdit;
    }

    public int getIsNowSelected() {
        return IsNowSelected;
    }

    public void setIsNowSelected(int isNowSelected) {
        IsNowSelected = isNowSelected;
    }

    public int getAdvertTaskId() {
        return AdvertTaskId;
    }

    public void setAdvertTaskId(int advertTaskId) {
        AdvertTaskId = advertTaskId;
    }

    public String getAdvertPic() {
        return AdvertPic;
    }

    public void setAdvertPic(String advertPic) {
        AdvertPic = advertPic;
    }

    public String getAppShopId() {
        return AppShopId;
    }

    public void setAppShopId(String appShopId) {
        AppShopId = appShopId;
    }

    public String getAdvertName() {
        return AdvertName;
    }

    public void setAdvertName(String advertName) {
        AdvertName = advertName;
    }

    public String getAdvertTopic() {
        return AdvertTopic;
    }

    public void setAdvertTopic(String advertTopic) {
        AdvertTopic = advertTopic;
    }

    public String getAdvertWords() {
        return AdvertWords;
    }

    public void setAdvertWords(String advertWords) {
        AdvertWords = advertWords;
    }

    public String getAdvertContent() {
        return AdvertContent;
    }

    public void setAdvertContent(String advertContent) {
        AdvertContent = advertContent;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getAdvertTypeName() {
        return AdvertTypeName;
    }

    public void setAdvertTypeName(String advertTypeName) {
        AdvertTypeName = advertTypeName;
    }

    public int getAdvertAmount() {
        return AdvertAmount;
    }

    public void setAdvertAmount(int advertAmount) {
        AdvertAmount = advertAmount;
    }

    public int getAllPointTimes() {
        return AllPointTimes;
    }

    public void setAllPointTimes(int allPointTimes) {
        AllPointTimes = allPointTimes;
    }

    public int getPointTimes() {
        return PointTimes;
    }

    public void setPointTimes(int pointTimes) {
        PointTimes = pointTimes;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getProductSetId() {
        return ProductSetId;
    }

    public void setProductSetId(int productSetId) {
        ProductSetId = productSetId;
    }

    public String getAdvertPayClass() {
        return AdvertPayClass;
    }

    public void setAdvertPayClass(String advertPayClass) {
        AdvertPayClass = advertPayClass;
    }

    public String getProfitway() {
        return Profitway;
    }

    public void setProfitway(String profitway) {
        Profitway = profitway;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

}
