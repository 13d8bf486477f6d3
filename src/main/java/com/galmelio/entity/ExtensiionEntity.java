/*
 * Describes one apportionment record: shop and product ids, names, dates, price and sales totals,
 * source and target shop ids, a state id and a list of next states in DataToState. Most
 * numeric-looking values, such as Outprice, ALlSalesNum and RateSubPF, are stored as strings,
 * while shop ids and counters are ints, so callers must parse before doing arithmetic. Accessors
 * only read and assign fields; nothing here validates ids or keeps the state fields consistent
 * with each other.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分摊
 */
public class ExtensiionEntity implements Serializable{

    /**
     * Fixed version id keeps serialized records loadable across changes to the field list.
     */
    private static final long serialVersionUID = -7174999898725758487L;
    private String ShopNo; //单号ID
    private String SetDate; //分摊时间
    private String Addoperator; //操作人
    private String SupplyUserId;
    private String RefreshDate;
    private String BrandName; //品牌名称
    private String MainName;//种类
    private String ProductName; //产品名称
    private String RateSubPF;
   
    private String PicAddress; //图片
    private String FromAppShopName; //转出人
    /**
     * Kept as a string, unlike ExchangeGoodsEntity.OutPrice, which is a double, so copying a price
     * between the two needs parsing or formatting.
     */
    private String Outprice; //价格
    private String ProductStateName; //当前分摊状态
    private int IsCheck;//重推确定按钮状态
    /**
     * Under JavaBean naming, getALlSalesNum keeps the property name ALlSalesNum unchanged because
     * its first two letters are upper case.
     */
    private String ALlSalesNum; //总销量
    private String ProductId;
    private int SetNo; //分摊
    private int ListNo;
    /**
     * Shop ids are ints here, while ExchangeGoodsEntity.AppShopId is a String.
     */
    private int FromAppShopId;
    private int ToAppShopId;
    private int StateId;
    private int IsTurn;
    /**
     * Same ToState element type as ExperienceDataEntity.FlowToState; it stays null until set, and
     * the getter returns the stored list, not a copy.
     */
    private List<ToState>DataToState;
    
    /**
     * position and remark default to 0 and null until a caller sets them; no other member here
     * reads them.
     */
    private int position;
    private String remark;
    
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public int getIsCheck() {
        return IsCheck;
    }
    public void setIsCheck(int isCheck) {
        IsCheck = isCheck;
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
    public String getSupplyUserId() {
        return SupplyUserId;
    }
    public void setSupplyUserId(String supplyUserId) {
        SupplyUserId = supplyUserId;
    }
    public String getShopNo() {
        return ShopNo;
    }
    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }
    public String getSetDate() {
        return SetDate;
    }
    public void setSetDate(String setDate) {
        SetDate = setDate;
    }
    public String getAddoperator() {
        return Addoperator;
    }
    public void setAddoperator(String addoperator) {
        Addoperator = addoperator;
    }
    public String getRefreshDate() {
        return RefreshDate;
    }
    public void setRefreshDate(String refreshDate) {
        RefreshDate = refreshDate;
    }
    public String getMainName() {
        return MainName;
    }
    public void setMainName(String mainName) {
        MainName = mainName;
    }
    public String getBrandName() {
        return BrandName;
    }
    public void setBrandName(String brandName) {
        BrandName = brandName;
    }
    public String getFromAppShopName() {
        return FromAppShopName;
    }
    public void setFromAppShopName(String fromAppShopName) {
        FromAppShopName = fromAppShopName;
    }
    public String getOutprice() {
        return Outprice;
    }
    public void setOutprice(String outprice) {
        Outprice = outprice;
    }
    public String getProductStateName() {
        return ProductStateName;
    }
    public void setProductStateName(String productStateName) {
        ProductStateName = productStateName;
    }
    public String getPicAddress() {
        return PicAddress;
    }
    public void setPicAddress(String picAddress) {
        PicAddress = picAddress;
    }
    public String getRateSubPF() {
        return RateSubPF;
    }
    public void setRateSubPF(String rateSubPF) {
        RateSubPF = rateSubPF;
    }
    public String getALlSalesNum() {
        return ALlSalesNum;
    }
    public void setALlSalesNum(String aLlSalesNum) {
        ALlSalesNum = aLlSalesNum;
    }
    public int getSetNo() {
        return SetNo;
    }
    public void setSetNo(int setNo) {
        SetNo = setNo;
    }
    public int getListNo() {
        return ListNo;
    }
    public void setListNo(int listNo) {
        ListNo = listNo;
    }
    public int getFromAppShopId() {
        return FromAppShopId;
    }
    public void setFromAppShopId(int fromAppShopId) {
        FromAppShopId = fromAppShopId;
    }
    public int getToAppShopId() {
        return ToAppShopId;
    }
    public void setToAppShopId(int toAppShopId) {
        ToAppShopId = toAppShopId;
    }
    public int getStateId() {
        return StateId;
    }
    public void setStateId(int stateId) {
        StateId = stateId;
    }
    public int getIsTurn() {
        return IsTurn;
    }
    public void setIsTurn(int isTurn) {
        IsTurn = isTurn;
    }
    public List<ToState> getDataToState() {
        return DataToState;
    }
    public void setDataToState(List<ToState> dataToState) {
        DataToState = dataToState;
    }
}
