/*
 * Carries one exchangeable product record between JSON and Java objects. fastjson reads and writes
 * each property through the annotated getters and setters, so each JSON key is exactly the
 * capitalised field name rather than a name derived from the accessor. The object is Serializable
 * together with its CanProcessStateList, whose ExchangeNoteEntity elements are Serializable too.
 * No method computes or checks anything: every accessor only reads or assigns its field, so ranges
 * and defaults come from whoever fills the object.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 兑换商品的实体类
 */
public class ExchangeGoodsEntity implements Serializable{
    /**
     * Fixed version id keeps previously serialized instances readable after fields are added;
     * changing it makes old serialized data fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 8309128059022947036L;
    /**
     * AppShopId, ProductId and BrandId are strings here, so ids from entities that keep them as
     * ints, such as ExperienceShopEntity.BrandId, need converting before being copied in.
     */
    private String AppShopId;
    private String ProductId;
    private String ProductName;
    /**
     * OutPrice, AdvertAmount and CashMoney are doubles while AdvertMoney and ChangeFee are ints,
     * so only the double fields can hold fractional amounts.
     */
    private double OutPrice;
    private int Number;
    private double AdvertAmount;
    private double CashMoney;
    private int AdvertMoney;
    private int ChangeWay;
    private int ChangeFee;
    private int StateId;
    /**
     * Begin and end dates are kept as raw strings; nothing here parses or orders them, so any
     * comparison must parse them first.
     */
    private String BeginDate;
    private String EndDate;
    private int ChangeNum; //总兑换次数
    private int PerMemberNum; //每个人每个时间段兑换次数
    private int PerMemberDayNum; //每个人每天兑换次数
    private int DefaultShow; //是否显示数量
    private int sortnum; //排序
    private int ChangeLimit;//积分是否显示带万
    
    /**
     * CanAdd, CanDel and the other flag-like values are plain ints with no range checks; any int
     * is stored as given, and a key missing from the input leaves the field at 0.
     */
    private int CanAdd;
    private int CanDel;
    private String UserProductType;

    private String ProductImg; //图片
    private String MainType; //种类
    private String BrandId; //品牌id
    private int CanEdit; //是否可以编辑后 再添加
    private int IsNowSelected; //是否是当前套系
    private int ProductSetId; //兑换套系的id
    
    /**
     * Stays null until set; the getter hands back the same list instance, so callers that add or
     * remove items change this entity's list directly.
     */
    private List<ExchangeNoteEntity> CanProcessStateList;
    
    /**
     * Annotating both getter and setter with the same name keeps reading and writing symmetric; if
     * only one side were renamed, a record written out could come back with that field left at its
     * default.
     */
    @JSONField(name = "CanEdit")
    public int getCanEdit() {
        return CanEdit;
    }
    @JSONField(name = "CanEdit")
    public void setCanEdit(int canEdit) {
        CanEdit = canEdit;
    }
    @JSONField(name = "IsNowSelected")
    public int getIsNowSelected() {
        return IsNowSelected;
    }
    @JSONField(name = "IsNowSelected")
    public void setIsNowSelected(int isNowSelected) {
        IsNowSelected = isNowSelected;
    }
    @JSONField(name = "ProductSetId")
    public int getProductSetId() {
        return ProductSetId;
    }
    @JSONField(name = "ProductSetId")
    public void setProductSetId(int productSetId) {
        ProductSetId = productSetId;
    }
    @JSONField(name = "AppShopId")
    public String getAppShopId() {
        return AppShopId;
    }
    @JSONField(name = "AppShopId")
    public void setAppShopId(String appShopId) {
        AppShopId = appShopId;
    }
    @JSONField(name = "ProductId")
    public String getProductId() {
        return ProductId;
    }
    @JSONField(name = "ProductId")
    public void setProductId(String productId) {
        ProductId = productId;
    }
    @JSONField(name = "ProductName")
    public String getProductName() {
        return ProductName;
    }
    @JSONField(name = "ProductName")
    public void setProductName(String productName) {
        ProductName = productName;
    }
    @JSONField(name = "OutPrice")
    public double getOutPrice() {
        return OutPrice;
    }
    @JSONField(name = "OutPrice")
    public void setOutPrice(double outPrice) {
        OutPrice = outPrice;
    }
    @JSONField(name = "Number")
    public int getNumber() {
        return Number;
    }
    @JSONField(name = "Number")
    public void setNumber(int number) {
        Number = number;
    }
    @JSONField(name = "AdvertAmount")
    public double getAdvertAmount() {
        return AdvertAmount;
    }
    @JSONField(name = "AdvertAmount")
    public void setAdvertAmount(double advertAmount) {
        AdvertAmount = advertAmount;
    }
    @JSONField(name = "CashMoney")
    public double getCashMoney() {
        return CashMoney;
    }
    @JSONField(name = "CashMoney")
    public void setCashMoney(double cashMoney) {
        CashMoney = cashMoney;
    }
    @JSONField(name = "AdvertMoney")
    public int getAdvertMoney() {
        return AdvertMoney;
    }
    @JSONField(name = "AdvertMoney")
    public void setAdvertMoney(int advertMoney) {
        AdvertMoney = advertMoney;
    }
    @JSONField(name = "ChangeWay")
    public int getChangeWay() {
        return ChangeWay;
    }
    @JSONField(name = "ChangeWay")
    public void setChangeWay(int changeWay) {
        ChangeWay = changeWay;
    }
    @JSONField(name = "ChangeFee")
    public int getChangeFee() {
        return ChangeFee;
    }
    @JSONField(name = "ChangeFee")
    public void setChangeFee(int changeFee) {
        ChangeFee = changeFee;
    }
    @JSONField(name = "StateId")
    public int getStateId() {
        return StateId;
    }
    @JSONField(name = "StateId")
    public void setStateId(int stateId) {
        StateId = stateId;
    }
    @JSONField(name = "BeginDate")
    public String getBeginDate() {
        return BeginDate;
    }
    @JSONField(name = "BeginDate")
    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }
    @JSONField(name = "EndDate")
    public String getEndDate() {
        return EndDate;
    }
    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
    @JSONField(name = "ChangeNum")
    public int getChangeNum() {
        return ChangeNum;
    }
    @JSONField(name = "ChangeNum")
    public void setChangeNum(int changeNum) {
        ChangeNum = changeNum;
    }
    @JSONField(name = "PerMemberNum")
    public int getPerMemberNum() {
        return PerMemberNum;
    }
    @JSONField(name = "PerMemberNum")
    public void setPerMemberNum(int perMemberNum) {
        PerMemberNum = perMemberNum;
    }
    @JSONField(name = "PerMemberDayNum")
    public int getPerMemberDayNum() {
        return PerMemberDayNum;
    }
    @JSONField(name = "PerMemberDayNum")
    public void setPerMemberDayNum(int perMemberDayNum) {
        PerMemberDayNum = perMemberDayNum;
    }
    @JSONField(name = "DefaultShow")
    public int getDefaultShow() {
        return DefaultShow;
    }
    @JSONField(name = "DefaultShow")
    public void setDefaultShow(int defaultShow) {
        DefaultShow = defaultShow;
    }
    /**
     * This key is lower case, unlike the capitalised keys of the other properties.
     */
    @JSONField(name = "sortnum")
    public int getSortnum() {
        return sortnum;
    }
    @JSONField(name = "sortnum")
    public void setSortnum(int sortnum) {
        this.sortnum = sortnum;
    }
    @JSONField(name = "ChangeLimit")
    public int getChangeLimit() {
        return ChangeLimit;
    }
    @JSONField(name = "ChangeLimit")
    public void setChangeLimit(int changeLimit) {
        ChangeLimit = changeLimit;
    }
    
    
    @JSONField(name = "CanAdd")
    public int getCanAdd() {
        return CanAdd;
    }
    @JSONField(name = "CanAdd")
    public void setCanAdd(int canAdd) {
        CanAdd = canAdd;
    }
    @JSONField(name = "CanDel")
    public int getCanDel() {
        return CanDel;
    }
    @JSONField(name = "CanDel")
    public void setCanDel(int canDel) {
        CanDel = canDel;
    }
    @JSONField(name = "ProductImg")
    public String getProductImg() {
        return ProductImg;
    }
    @JSONField(name = "ProductImg")
    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }
    @JSONField(name = "MainType")
    public String getMainType() {
        return MainType;
    }
    @JSONField(name = "MainType")
    public void setMainType(String mainType) {
        MainType = mainType;
    }
    @JSONField(name = "BrandId")
    public String getBrandId() {
        return BrandId;
    }
    @JSONField(name = "BrandId")
    public void setBrandId(String brandId) {
        BrandId = brandId;
    }
    @JSONField(name = "UserProductType")
    public String getUserProductType() {
        return UserProductType;
    }
    @JSONField(name = "UserProductType")
    public void setUserProductType(String userProductType) {
        UserProductType = userProductType;
    }
    /**
     * Serialized as a nested JSON array of ExchangeNoteEntity objects; those elements carry no
     * JSONField names, so their keys follow their own accessor names.
     */
    @JSONField(name = "CanProcessStateList")
    public List<ExchangeNoteEntity> getCanProcessStateList() {
        return CanProcessStateList;
    }
    @JSONField(name = "CanProcessStateList")
    public void setCanProcessStateList(List<ExchangeNoteEntity> canProcessStateList) {
        CanProcessStateList = canProcessStateList;
    }
}
