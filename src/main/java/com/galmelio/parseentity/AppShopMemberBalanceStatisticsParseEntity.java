/*
 * Holds member statistics for a shop: a success flag, a message, the member count and the sum of
 * member balances. Both figures are Strings, so they are kept exactly as set and any arithmetic
 * needs parsing first.
 */
package com.galmelio.parseentity;

/**
 * 资产解析实体
 */
public class AppShopMemberBalanceStatisticsParseEntity extends BaseParseentity {

    /**
     * These fields have no access modifier, so any class in com.galmelio.parseentity can read or
     * change them directly without going through the setters.
     */
    boolean Result;
    String Msg;
    /**
     * 会员数量
     */
    String MemberNum;
    /**
     * 会员余额总和
     */
    String AllBalance;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getMemberNum() {
        return MemberNum;
    }

    public void setMemberNum(String memberNum) {
        MemberNum = memberNum;
    }

    public String getAllBalance() {
        return AllBalance;
    }

    public void setAllBalance(String allBalance) {
        AllBalance = allBalance;
    }

    public AppShopMemberBalanceStatisticsParseEntity() {
        super();
    }

    /**
     * Sets all four fields in one call. The no-argument constructor leaves Result false and the
     * three Strings null.
     */
    public AppShopMemberBalanceStatisticsParseEntity(boolean result, String msg,
            String memberNum, String allBalance) {
        super();
        Result = result;
        Msg = msg;
        MemberNum = memberNum;
        AllBalance = allBalance;
    }

    @Override public String toString() {
        return "AppShopMemberBalanceStatisticsParseEntity{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", MemberNum='" + MemberNum + '\'' +
                ", AllBalance='" + AllBalance + '\'' +
                '}';
    }
}
