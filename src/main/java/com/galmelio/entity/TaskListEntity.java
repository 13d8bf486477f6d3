/*
 * Bean for one share task: eleven String fields covering ids, names, two money amounts, a picture,
 * a date, texts and a link. It is built either in one step through the full constructor or empty
 * and then filled by setters, and toString prints every field quoted. Being Serializable without a
 * serialVersionUID, its computed identifier changes whenever a field is added, removed or retyped.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 任务对象
 */
public class TaskListEntity implements Serializable {
    private String ShareTaskId;
    private String ShareTaskName;
    /**
     * The only field starting in lowercase; the constructor and its accessors reach it through
     * this. because their parameter has the same name.
     */
    private String shopGetMoney;
    private String SharePic;
    private String FinishDate;
    private String CheckDisp;
    private String ShareTip;
    private String ShareTitle;
    private String ShareSetRemark;
    /**
     * 链接地址
     */
    private String ShareUrl;
    /**
     * 会员获取金额
     */
    private String MemberGetMoney;

    /**
     * Stores all eleven values unchanged in declaration order; since every parameter is a String,
     * swapping two arguments, for example shopGetMoney and memberGetMoney, still compiles and puts
     * each amount in the other's field.
     */
    public TaskListEntity(String shareTaskId, String shareTaskName, String shopGetMoney, String sharePic, String finishDate, String checkDisp, String shareTip, String shareTitle, String shareSetRemark, String shareUrl, String memberGetMoney) {
        ShareTaskId = shareTaskId;
        ShareTaskName = shareTaskName;
        // Without this., the parameter would be assigned to itself and the field would stay null.
        this.shopGetMoney = shopGetMoney;
        SharePic = sharePic;
        FinishDate = finishDate;
        CheckDisp = checkDisp;
        ShareTip = shareTip;
        ShareTitle = shareTitle;
        ShareSetRemark = shareSetRemark;
        ShareUrl = shareUrl;
        MemberGetMoney = memberGetMoney;
    }

    /**
     * Leaves every field null until the setters run; once the eleven-argument constructor exists
     * Java supplies no default one, so this explicit form keeps new TaskListEntity() compiling.
     */
    public TaskListEntity() {
    }


    public String getShareTaskId() {
        return ShareTaskId;
    }

    public void setShareTaskId(String shareTaskId) {
        ShareTaskId = shareTaskId;
    }

    public String getShareTaskName() {
        return ShareTaskName;
    }

    public void setShareTaskName(String shareTaskName) {
        ShareTaskName = shareTaskName;
    }

    public String getShopGetMoney() {
        return shopGetMoney;
    }

    public void setShopGetMoney(String shopGetMoney) {
        this.shopGetMoney = shopGetMoney;
    }

    public String getSharePic() {
        return SharePic;
    }

    public void setSharePic(String sharePic) {
        SharePic = sharePic;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String finishDate) {
        FinishDate = finishDate;
    }

    public String getCheckDisp() {
        return CheckDisp;
    }

    public void setCheckDisp(String checkDisp) {
        CheckDisp = checkDisp;
    }

    public String getShareTip() {
        return ShareTip;
    }

    public void setShareTip(String shareTip) {
        ShareTip = shareTip;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareSetRemark() {
        return ShareSetRemark;
    }

    public void setShareSetRemark(String shareSetRemark) {
        ShareSetRemark = shareSetRemark;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getMemberGetMoney() {
        return MemberGetMoney;
    }

    public void setMemberGetMoney(String memberGetMoney) {
        MemberGetMoney = memberGetMoney;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the text null.
        return "TaskListEntity{" +
                "ShareTaskId='" + ShareTaskId + '\'' +
                ", ShareTaskName='" + ShareTaskName + '\'' +
                ", shopGetMoney='" + shopGetMoney + '\'' +
                ", SharePic='" + SharePic + '\'' +
                ", FinishDate='" + FinishDate + '\'' +
                ", CheckDisp='" + CheckDisp + '\'' +
                ", ShareTip='" + ShareTip + '\'' +
                ", ShareTitle='" + ShareTitle + '\'' +
                ", ShareSetRemark='" + ShareSetRemark + '\'' +
                ", ShareUrl='" + ShareUrl + '\'' +
                ", MemberGetMoney='" + MemberGetMoney + '\'' +
                '}';
    }
}
