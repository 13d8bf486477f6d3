/*
 * Describes one share task: its name, tip text, two money amounts held as text, a picture, a link,
 * a remark, a title and a list of state entries. Values are stored as given. The list is held by
 * reference, so changes made to it through getStateList show in this object.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class ShopShareTaskEntity implements Serializable {
    private String ShareTaskName;
    private String ShareTip;
    /**
     * MemberMoney and shopMoney are Strings, so any arithmetic on them needs parsing first; the
     * lower-case shopMoney field still has its own getShopMoney and setShopMoney pair.
     */
    private String MemberMoney;
    private String shopMoney;
    private String ShareTaskId;
    private String SharePic;
    private String ShareUrl;
    private String ShareSetRemark;
    private String ShareTitle;

    public String getMemberMoney() {
        return MemberMoney;
    }

    public void setMemberMoney(String memberMoney) {
        MemberMoney = memberMoney;
    }

    public String getShareTip() {
        return ShareTip;
    }

    public void setShareTip(String shareTip) {
        ShareTip = shareTip;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getShareSetRemark() {
        return ShareSetRemark;
    }

    public void setShareSetRemark(String shareSetRemark) {
        ShareSetRemark = shareSetRemark;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }
    /**
     * Null until setStateList is called; no empty list is created here, so callers iterating it
     * must handle null.
     */
    private List<ShopShareTaskStateEntity> StateList;//任务状态列表
	public String getShopMoney() {
		return shopMoney;
	}
	public void setShopMoney(String shopMoney) {
		this.shopMoney = shopMoney;
	}

	public String getSharePic() {
        return SharePic;
    }

    public void setSharePic(String sharePic) {
        SharePic = sharePic;
    }

    public String getShareTaskName() {
        return ShareTaskName;
    }

    public void setShareTaskName(String shareTaskName) {
        ShareTaskName = shareTaskName;
    }

    public String getShareTaskId() {
        return ShareTaskId;
    }

    public void setShareTaskId(String shareTaskId) {
        ShareTaskId = shareTaskId;
    }

    public List<ShopShareTaskStateEntity> getStateList() {
        return StateList;
    }

    public void setStateList(List<ShopShareTaskStateEntity> stateList) {
        StateList = stateList;
    }
}
