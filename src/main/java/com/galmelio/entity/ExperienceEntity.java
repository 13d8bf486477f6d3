/*
 * Holds the values for one experience entry, mostly as strings, including figures such as
 * commission and amounts that are stored as text rather than numbers. Accessors only read and
 * assign, and toString prints every field.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ExperienceEntity implements Serializable{
    private static final long serialVersionUID = -8618371505379636346L;
    /**
     * IsExperience, ExpNum and ButtonEnable are ints with no range check; a key absent from the
     * input leaves them at 0.
     */
    private int IsExperience;
    private int ExpNum;
    private int ButtonEnable;
    /**
     * Commission, FirstPurchaseAmount, MonthSaleAmount and RateTransOne are strings, so any
     * arithmetic on them needs parsing first, and a value that is not numeric only fails at that
     * point.
     */
    private String Commission;
    private String ExperienceInfo;
    private String FirstPurchaseAmount;
    private String MonthSaleAmount;
    private String ButtonTxt;
    private String BrandName;
    private String MainTypeName;
    private String RateTransOne;
    private String ShowTxt;
    
    public String getShowTxt() {
        return ShowTxt;
    }
    public void setShowTxt(String showTxt) {
        ShowTxt = showTxt;
    }
    public String getRateTransOne() {
        return RateTransOne;
    }
    public void setRateTransOne(String rateTransOne) {
        RateTransOne = rateTransOne;
    }
    public String getBrandName() {
        return BrandName;
    }
    public void setBrandName(String brandName) {
        BrandName = brandName;
    }
    public String getMainTypeName() {
        return MainTypeName;
    }
    public void setMainTypeName(String mainTypeName) {
        MainTypeName = mainTypeName;
    }
    public int getButtonEnable() {
        return ButtonEnable;
    }
    public void setButtonEnable(int buttonEnable) {
        ButtonEnable = buttonEnable;
    }
    public String getButtonTxt() {
        return ButtonTxt;
    }
    public void setButtonTxt(String buttonTxt) {
        ButtonTxt = buttonTxt;
    }
    public int getIsExperience() {
        return IsExperience;
    }
    public void setIsExperience(int isExperience) {
        IsExperience = isExperience;
    }
    public int getExpNum() {
        return ExpNum;
    }
    public void setExpNum(int expNum) {
        ExpNum = expNum;
    }
    public String getCommission() {
        return Commission;
    }
    public void setCommission(String commission) {
        Commission = commission;
    }
    public String getExperienceInfo() {
        return ExperienceInfo;
    }
    public void setExperienceInfo(String experienceInfo) {
        ExperienceInfo = experienceInfo;
    }
    public String getFirstPurchaseAmount() {
        return FirstPurchaseAmount;
    }
    public void setFirstPurchaseAmount(String firstPurchaseAmount) {
        FirstPurchaseAmount = firstPurchaseAmount;
    }
    public String getMonthSaleAmount() {
        return MonthSaleAmount;
    }
    public void setMonthSaleAmount(String monthSaleAmount) {
        MonthSaleAmount = monthSaleAmount;
    }
    /**
     * Lists all twelve fields in declaration order, so a new field must be added here by hand.
     * Null strings print as null: an entity with only IsExperience=1 set starts "ExperienceEntity
     * [IsExperience=1, ExpNum=0, ButtonEnable=0, Commission=null".
     */
    @Override
    public String toString() {
        return "ExperienceEntity [IsExperience=" + IsExperience + ", ExpNum=" + ExpNum + ", ButtonEnable="
                + ButtonEnable + ", Commission=" + Commission + ", ExperienceInfo=" + ExperienceInfo
                + ", FirstPurchaseAmount=" + FirstPurchaseAmount + ", MonthSaleAmount=" + MonthSaleAmount
                + ", ButtonTxt=" + ButtonTxt + ", BrandName=" + BrandName + ", MainTypeName=" + MainTypeName
                + ", RateTransOne=" + RateTransOne + ", ShowTxt=" + ShowTxt + "]";
    }
}
