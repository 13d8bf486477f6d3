/*
 * Groups one ExperienceShopEntity with three int flags and a list of ToState values as a single
 * Serializable record; accessors only read and assign fields.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class ExperienceDataEntity implements Serializable {

    private static final long serialVersionUID = -1213135543948446936L;
    /**
     * Despite its name, this holds a single ExperienceShopEntity, not a collection.
     */
    private ExperienceShopEntity DataList;
    private int IsFinish;
    private int Candel;
    private int IsTurn;
    /**
     * Stays null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<ToState>FlowToState;
    
    
    public ExperienceShopEntity getDataList() {
        return DataList;
    }
    public void setDataList(ExperienceShopEntity dataList) {
        DataList = dataList;
    }
    public int getIsFinish() {
        return IsFinish;
    }
    public void setIsFinish(int isFinish) {
        IsFinish = isFinish;
    }
    public int getCandel() {
        return Candel;
    }
    public void setCandel(int candel) {
        Candel = candel;
    }
    public int getIsTurn() {
        return IsTurn;
    }
    public void setIsTurn(int isTurn) {
        IsTurn = isTurn;
    }
    public List<ToState> getFlowToState() {
        return FlowToState;
    }
    public void setFlowToState(List<ToState> flowToState) {
        FlowToState = flowToState;
    }
}
