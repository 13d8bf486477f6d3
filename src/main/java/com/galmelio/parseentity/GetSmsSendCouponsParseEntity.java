/*
 * Holds a coupon send result: a numeric CouponsListId, a MemberId string, and the Result flag with
 * its Msg. It is filled either by the four-argument constructor or by setters after the empty one.
 */
package com.galmelio.parseentity;

public class GetSmsSendCouponsParseEntity extends BaseParseentity {
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    private int CouponsListId;
    private String MemberId;
    private boolean Result;
    private String Msg;

    public GetSmsSendCouponsParseEntity(int CouponsListId, String MemberId, boolean Result, String Msg) {
        this.CouponsListId = CouponsListId;
        this.MemberId = MemberId;
        this.Result = Result;
        this.Msg = Msg;
    }

    public GetSmsSendCouponsParseEntity() {
    }

    public int getCouponsListId() {
        return CouponsListId;
    }

    public void setCouponsListId(int CouponsListId) {
        this.CouponsListId = CouponsListId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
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
        // Unlike the bracketed form in the other classes, this uses braces and wraps the strings
        // in single quotes, so a null MemberId or Msg prints as 'null' with the quotes.
        return "GetSmsSendCouponsParseEntity{" +
                "CouponsListId=" + CouponsListId +
                ", MemberId='" + MemberId + '\'' +
                ", Result=" + Result +
                ", Msg='" + Msg + '\'' +
                '}';
    }
}
