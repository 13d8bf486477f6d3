/*
 * Holds a waybill query result: a list of ExpressDateEntity items plus a Result flag and a Msg
 * text, filled either by the three-argument constructor or by the empty constructor followed by
 * setters. No value is checked or copied, so the object carries exactly the references it was
 * given.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ExpressDateEntity;

import java.util.List;

/***
 *
 * 运单查询的实体类
 *
 *
 */
public class GetExpressABCEntity extends BaseParseentity {
    private List<ExpressDateEntity> ExpressDate;
    private boolean Result;
    private String Msg;

    public GetExpressABCEntity(List<ExpressDateEntity> ExpressDate, boolean Result, String Msg) {
        this.ExpressDate = ExpressDate;
        this.Result = Result;
        this.Msg = Msg;
    }

    public GetExpressABCEntity() {
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here too; it reads
     * null until a list is set.
     */
    public List<ExpressDateEntity> getExpressDate() {
        return ExpressDate;
    }

    public void setExpressDate(List<ExpressDateEntity> ExpressDate) {
        this.ExpressDate = ExpressDate;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    @Override
    public String toString() {
        return "GetExpressABCEntity [ExpressDate=" + ExpressDate + ", Result=" + Result + ", Msg=" + Msg + "]";
    }


}
