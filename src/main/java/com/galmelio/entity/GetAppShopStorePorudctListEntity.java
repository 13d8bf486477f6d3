/*
 * Describes one stored-value product row: the product name, pay and stored prices, two
 * identifiers, and two int flags for edit and delete. Each getter and setter carries a fastjson
 * JSONField name equal to the capitalised field name. JSON keys therefore match the field spelling
 * instead of the lowercase-first names fastjson would derive from the accessors. It can be built
 * empty for deserialization or in one call through the full constructor.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetAppShopStorePorudctListEntity implements Serializable {

    private static final long serialVersionUID = -2146643526590980958L;
    private String AsProductName;
    /**
     * Prices are strings, so nothing here checks their format, and comparing them needs parsing
     * first.
     */
    private String PayPrice;
    private String StoredPrice;
    private String AsProductId;
    private String AmspId;
    /**
     * Held as an int rather than a boolean, so the JSON value is read as a number, and nothing
     * here restricts it to 0 or 1.
     */
    private int IsCanEdit;
    private int IsCanDel;

    /**
     * Arguments follow field order, with the two ints last, edit before delete; the five leading
     * strings can be swapped without a compile error.
     */
    public GetAppShopStorePorudctListEntity(String asProductName, String payPrice, String storedPrice, String asProductId, String amspId, int isCanEdit, int isCanDel) {

        AsProductName = asProductName;
        PayPrice = payPrice;
        StoredPrice = storedPrice;
        AsProductId = asProductId;
        AmspId = amspId;

        IsCanEdit = isCanEdit;
        IsCanDel = isCanDel;
    }

    /**
     * Lets fastjson create the object empty and then fill it through the annotated setters.
     */
    public GetAppShopStorePorudctListEntity() {
    }

    /**
     * The getter and the setter both need the annotation: the getter's name is used when writing
     * JSON and the setter's when reading it, so changing only one breaks the round trip.
     */
    @JSONField(name = "AsProductName")
    public String getAsProductName() {
        return AsProductName;
    }

    @JSONField(name = "AsProductName")
    public void setAsProductName(String asProductName) {
        AsProductName = asProductName;
    }

    @JSONField(name = "PayPrice")
    public String getPayPrice() {
        return PayPrice;
    }

    @JSONField(name = "PayPrice")
    public void setPayPrice(String payPrice) {
        PayPrice = payPrice;
    }

    @JSONField(name = "StoredPrice")
    public String getStoredPrice() {
        return StoredPrice;
    }

    @JSONField(name = "StoredPrice")
    public void setStoredPrice(String storedPrice) {
        StoredPrice = storedPrice;
    }

    @JSONField(name = "AsProductId")
    public String getAsProductId() {
        return AsProductId;
    }

    @JSONField(name = "AsProductId")
    public void setAsProductId(String asProductId) {
        AsProductId = asProductId;
    }

    @JSONField(name = "AmspId")
    public String getAmspId() {
        return AmspId;
    }

    @JSONField(name = "AmspId")
    public void setAmspId(String amspId) {
        AmspId = amspId;
    }


    /**
     * Without this name, an accessor called getIsCanEdit would map to a lowercase-first key, and
     * input sent as IsCanEdit would not be bound.
     */
    @JSONField(name = "IsCanEdit")
    public int getIsCanEdit() {
        return IsCanEdit;
    }

    @JSONField(name = "IsCanEdit")
    public void setIsCanEdit(int isCanEdit) {
        IsCanEdit = isCanEdit;
    }

    @JSONField(name = "IsCanDel")
    public int getIsCanDel() {
        return IsCanDel;
    }

    @JSONField(name = "IsCanDel")
    public void setIsCanDel(int isCanDel) {
        IsCanDel = isCanDel;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes, so an empty string and null look different.
        return "GetAppShopStorePorudctListEntity{" +
                "AsProductName='" + AsProductName + '\'' +
                ", PayPrice='" + PayPrice + '\'' +
                ", StoredPrice='" + StoredPrice + '\'' +
                ", AsProductId='" + AsProductId + '\'' +
                ", AmspId='" + AmspId + '\'' +
                ", IsCanEdit=" + IsCanEdit +
                ", IsCanDel=" + IsCanDel +
                '}';
    }
}
