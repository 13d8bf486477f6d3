/*
 * Holds one stored-value record: record and shop identifiers, product name, received amount,
 * creation date, the member's name and mobile number, several int status fields and a list of
 * DataToStateEntity entries. Unlike GetAppShopStorePorudctListEntity it has no JSONField
 * annotations and does not implement Serializable. It can be built empty and filled by setters, or
 * in one call through the fourteen-argument constructor.
 */
package com.galmelio.entity;

import java.util.List;

public class GetAppShopStoredRecordEntity {
    private String StoredId;
    private String AsProductName;
    private String RecieveMoney;
    /**
     * IsOpen, IsCancel, IsFinish, IsPay and IsRecy are ints that nothing here checks for range or
     * keeps consistent with one another.
     */
    private int IsOpen;
    /**
     * StateId is a plain int with no check against any set of states, and it reads 0 when never
     * set.
     */
    private int StateId;
    /**
     * A string, so comparing dates needs parsing first; comparing the text directly is only
     * correct if every value uses one fixed-width format.
     */
    private String CreateDate;
    private String AppShopId;
    private String Name;
    /**
     * Held as text, so leading zeros and a plus sign are kept.
     */
    private String MobileNo;
    private int IsCancel;
    private int IsFinish;
    private int IsPay;
    private int IsRecy;
    /**
     * Stored and returned as the same list reference; it stays null after the empty constructor.
     */
    private List<DataToStateEntity> DataToState;

    /**
     * Fourteen arguments in field order, many of them neighbouring ints or strings, so a swap such
     * as isPay with isRecy compiles and silently stores wrong flags.
     */
    public GetAppShopStoredRecordEntity(String storedId, String asProductName, String recieveMoney, int isOpen, int stateId, String createDate, String appShopId, String name, String mobileNo, int isCancel, int isFinish, int isPay, int isRecy, List<DataToStateEntity> dataToState) {
        this.StoredId = storedId;
        this.AsProductName = asProductName;
        this.RecieveMoney = recieveMoney;
        this.IsOpen = isOpen;
        this.StateId = stateId;
        this.CreateDate = createDate;
        this.AppShopId = appShopId;
        this.Name = name;
        this.MobileNo = mobileNo;
        this.IsCancel = isCancel;
        this.IsFinish = isFinish;
        this.IsPay = isPay;
        this.IsRecy = isRecy;
        this.DataToState = dataToState;
    }

    public GetAppShopStoredRecordEntity() {
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }

    public String getStoredId() {
        return StoredId;
    }

    public void setStoredId(String storedId) {
        StoredId = storedId;
    }

    public String getAsProductName() {
        return AsProductName;
    }

    public void setAsProductName(String asProductName) {
        AsProductName = asProductName;
    }

    public String getRecieveMoney() {
        return RecieveMoney;
    }

    public void setRecieveMoney(String recieveMoney) {
        RecieveMoney = recieveMoney;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAppShopId() {
        return AppShopId;
    }

    public void setAppShopId(String appShopId) {
        AppShopId = appShopId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public int getIsCancel() {
        return IsCancel;
    }

    public void setIsCancel(int isCancel) {
        IsCancel = isCancel;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public void setIsFinish(int isFinish) {
        IsFinish = isFinish;
    }

    public int getIsPay() {
        return IsPay;
    }

    public void setIsPay(int isPay) {
        IsPay = isPay;
    }

    public int getIsRecy() {
        return IsRecy;
    }

    public void setIsRecy(int isRecy) {
        IsRecy = isRecy;
    }

    public List<DataToStateEntity> getDataToState() {
        return DataToState;
    }

    public void setDataToState(List<DataToStateEntity> dataToState) {
        DataToState = dataToState;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so each DataToStateEntity's toString
        // output appears inside, and a null list prints as null.
        return "GetAppShopStoredRecordEntity{" +
                "StoredId='" + StoredId + '\'' +
                ", AsProductName='" + AsProductName + '\'' +
                ", RecieveMoney='" + RecieveMoney + '\'' +
                ", IsOpen=" + IsOpen +
                ", StateId=" + StateId +
                ", CreateDate='" + CreateDate + '\'' +
                ", AppShopId='" + AppShopId + '\'' +
                ", Name='" + Name + '\'' +
                ", MobileNo='" + MobileNo + '\'' +
                ", IsCancel=" + IsCancel +
                ", IsFinish=" + IsFinish +
                ", IsPay=" + IsPay +
                ", IsRecy=" + IsRecy +
                ", DataToState=" + DataToState +
                '}';
    }
}
