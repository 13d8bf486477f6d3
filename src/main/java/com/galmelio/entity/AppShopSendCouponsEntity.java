/*
 * Records one coupon-delivery text message (record id, mobile number, message text, coupon id and
 * finish time). It is built either all at once through the five-argument constructor, or empty and
 * then filled through setters. toString prints every field in quotes, including the numeric coupon
 * id.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AppShopSendCouponsEntity implements Serializable {


    /**
     * 信息唯一编码
     */
    private String SmsSendRecordId;
    /**
     * @Fields MobileNo : 号码
     */
    private String MobileNo;
    /**
     * @Fields SendText : 发送短信内容
     */
    private String SendText;
    /**
     * @Fields CouponsId : 发券ID
     */
    private int CouponsId;

    /**
     * @Fields Finishdate : 时间
     */
    private String Finishdate;

    /**
     * Arguments are assigned in the order record id, mobile number, text, coupon id, finish date.
     * Swapping adjacent String arguments still compiles but stores values in the wrong fields.
     */
    public AppShopSendCouponsEntity(String smsSendRecordId, String mobileNo, String sendText, int couponsId, String finishdate) {
        SmsSendRecordId = smsSendRecordId;
        MobileNo = mobileNo;
        SendText = sendText;
        CouponsId = couponsId;
        Finishdate = finishdate;
    }

    /**
     * Leaves every String null and CouponsId at 0, so a framework or caller can populate the
     * object through setters.
     */
    public AppShopSendCouponsEntity() {

    }

    public String getSmsSendRecordId() {
        return SmsSendRecordId;
    }

    public void setSmsSendRecordId(String smsSendRecordId) {
        SmsSendRecordId = smsSendRecordId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSendText() {
        return SendText;
    }

    public void setSendText(String sendText) {
        SendText = sendText;
    }

    public int getCouponsId() {
        return CouponsId;
    }

    public void setCouponsId(int couponsId) {
        CouponsId = couponsId;
    }

    public String getFinishdate() {
        return Finishdate;
    }

    public void setFinishdate(String finishdate) {
        Finishdate = finishdate;
    }

    @Override
    public String toString() {
        return "AppShopSendCouponsEntity{" +
                "SmsSendRecordId='" + SmsSendRecordId + '\'' +
                ", MobileNo='" + MobileNo + '\'' +
                ", SendText='" + SendText + '\'' +
                ", CouponsId='" + CouponsId + '\'' +
                ", Finishdate='" + Finishdate + '\'' +
                '}';
    }
}
