/*
 * Holds one profit summary: a report date, amounts at order time and at confirmation, wallet
 * status and its tip text, and one more text field. Every amount is a string that nothing here
 * parses, and only HaveAccount is numeric. Instances start empty and are filled through setters.
 * The explicit serialVersionUID keeps serialized copies readable as long as that value and the
 * field layout stay compatible.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetAppShopProfitEntity implements Serializable {

    //收益统计
    private static final long serialVersionUID = -4352769706222502915L;

    //报告时间
    private String ReportDate;

    //下单：实付款、预计流水
    private String OrderRateSubPf;
    private String OrderRate2688Ls;
    //确认到账：实付款、预计流水
    private String ConfirmRateSubPf;
    private String ConfirmRate2688Ls;

    //钱包信息
    private int HaveAccount;
    private String HaveAccountTip;

    /**
     * A separate string next to ConfirmRate2688Ls; setting one does not change the other.
     */
    private String ConfirmRate2688LsTxt;

    @Override
    public String toString() {
        // Lists every field, including the wallet fields and the extra text field.
        return "GetAppShopProfitEntity [ReportDate=" + ReportDate + ", OrderRateSubPf=" + OrderRateSubPf
                + ", OrderRate2688Ls=" + OrderRate2688Ls + ", ConfirmRateSubPf=" + ConfirmRateSubPf
                + ", ConfirmRate2688Ls=" + ConfirmRate2688Ls + ", HaveAccount=" + HaveAccount + ", HaveAccountTip="
                + HaveAccountTip + ", ConfirmRate2688LsTxt=" + ConfirmRate2688LsTxt + "]";
    }

    /**
     * This is the only constructor, so every string starts null and HaveAccount starts at 0 until
     * a setter runs.
     */
    public GetAppShopProfitEntity() {
    }

    public String getConfirmRate2688LsTxt() {
        return ConfirmRate2688LsTxt;
    }


    public void setConfirmRate2688LsTxt(String confirmRate2688LsTxt) {
        ConfirmRate2688LsTxt = confirmRate2688LsTxt;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public String getOrderRateSubPf() {
        return OrderRateSubPf;
    }

    public void setOrderRateSubPf(String orderRateSubPf) {
        OrderRateSubPf = orderRateSubPf;
    }

    public String getOrderRate2688Ls() {
        return OrderRate2688Ls;
    }

    public void setOrderRate2688Ls(String orderRate2688Ls) {
        OrderRate2688Ls = orderRate2688Ls;
    }

    public String getConfirmRateSubPf() {
        return ConfirmRateSubPf;
    }

    public void setConfirmRateSubPf(String confirmRateSubPf) {
        ConfirmRateSubPf = confirmRateSubPf;
    }

    public String getConfirmRate2688Ls() {
        return ConfirmRate2688Ls;
    }

    public void setConfirmRate2688Ls(String confirmRate2688Ls) {
        ConfirmRate2688Ls = confirmRate2688Ls;
    }

    public int getHaveAccount() {
        return HaveAccount;
    }

    public void setHaveAccount(int haveAccount) {
        HaveAccount = haveAccount;
    }

    public String getHaveAccountTip() {
        return HaveAccountTip;
    }

    public void setHaveAccountTip(String haveAccountTip) {
        HaveAccountTip = haveAccountTip;
    }
}
