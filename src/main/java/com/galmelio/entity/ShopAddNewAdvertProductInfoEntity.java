/*
 * Carries the product half of a new-advert record: identifiers, a count, two money values,
 * activity dates, a price, an image reference and a selection flag. Every setter stores its
 * argument as given, with no checks or links between fields. An instance sits beside the advert
 * half inside ShopAddNewAdvertEntity.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShopAddNewAdvertProductInfoEntity implements Serializable
{
    private static final long serialVersionUID = -4468972024278388509L;

    private int ProductSetId;
    private String ProductId;
    private String ProductName;
    private int Number;
    /**
     * CashMoney and AdvertMoney are ints while OutPrice is a double, so only OutPrice can hold a
     * fraction such as 12.5.
     */
    private int CashMoney;
    private int AdvertMoney;
    private String BeginDate;// 活动开始时间
    private String EndDate;// 活动结束时间
    private double OutPrice;// 出厂价
    private String ProductImg;// 产品图片

    /**
     * Selection state for this item; it starts as false and can be flipped through setSelected.
     */
    private boolean selected;

    @Override
    public String toString() {
        // Lists every field except selected, so two items that differ only in their selection
        // print the same text.
        return "ShopAddNewAdvertProductInfoEntity [ProductSetId=" + ProductSetId
                + ", ProductId=" + ProductId + ", ProductName=" + ProductName
                + ", Number=" + Number + ", CashMoney=" + CashMoney
                + ", AdvertMoney=" + AdvertMoney + ", BeginDate=" + BeginDate
                + ", EndDate=" + EndDate + ", OutPrice=" + OutPrice
                + ", ProductImg=" + ProductImg + "]";
    }

    /**
     * Uses the boolean getter form isSelected, so bean-style tools see the property under the name
     * selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getOutPrice() {
        return OutPrice;
    }

    public void setOutPrice(double outPrice) {
        OutPrice = outPrice;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }

    public int getProductSetId() {
        return ProductSetId;
    }

    public void setProductSetId(int productSetId) {
        ProductSetId = productSetId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getCashMoney() {
        return CashMoney;
    }

    public void setCashMoney(int cashMoney) {
        CashMoney = cashMoney;
    }

    public int getAdvertMoney() {
        return AdvertMoney;
    }

    public void setAdvertMoney(int advertMoney) {
        AdvertMoney = advertMoney;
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

}
