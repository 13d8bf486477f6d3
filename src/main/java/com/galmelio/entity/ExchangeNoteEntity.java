/*
 * Describes one state entry used as an element of ExchangeGoodsEntity's CanProcessStateList,
 * pairing a state id and name with counts, sort order, tag values and order data. It has no
 * JSONField annotations, so serialized key names follow the JavaBean properties of its accessors,
 * and every accessor only reads or assigns its field.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 兑换实体类
 */
public class ExchangeNoteEntity implements Serializable {

    /**
     * Fixed version id lets this class stay readable when nested inside serialized
     * ExchangeGoodsEntity lists.
     */
    private static final long serialVersionUID = 6667502721478277530L;
    private int StateId ;

    private int DisplayNum;

    private int RecordCount; // 数量

    private String StateName; // 外部名称

    private int SortNum;

    private int top_select_tag; // 是被选中

    private int bottom_tag;

    private String OrderId;

    private String AdvertProfit;
    
    /**
     * With isZhifu() and setZhifu() the bean property is named zhifu, not isZhifu, so bean-based
     * JSON tools use the key zhifu.
     */
    private boolean isZhifu;
    
    private int productSetId;

    public int getProductSetId() {
        return productSetId;
    }

    public void setProductSetId(int productSetId) {
        this.productSetId = productSetId;
    }

    public int getDisplayNum() {
        return DisplayNum;
    }

    public void setDisplayNum(int displayNum) {
        DisplayNum = displayNum;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public int getSortNum() {
        return SortNum;
    }

    public void setSortNum(int sortNum) {
        SortNum = sortNum;
    }

    public int getTop_select_tag() {
        return top_select_tag;
    }

    public void setTop_select_tag(int top_select_tag) {
        this.top_select_tag = top_select_tag;
    }

    public int getBottom_tag() {
        return bottom_tag;
    }

    public void setBottom_tag(int bottom_tag) {
        this.bottom_tag = bottom_tag;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getAdvertProfit() {
        return AdvertProfit;
    }

    public void setAdvertProfit(String advertProfit) {
        AdvertProfit = advertProfit;
    }

    public boolean isZhifu() {
        return isZhifu;
    }

    public void setZhifu(boolean button) {
        isZhifu = button;
    }
}
