/*
 * Serializable push message holding a title and content, an int Tag, and optional product, gift,
 * shop and subject references. MyConstant.push_msg_list keeps a shared list of these.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class PushMsgEntity implements Serializable {

	private String MsgTitle;
	private String MsgContent;
	private int Tag;
	private String ProductId;
	/**
	 * IsGift and SubjectId are boxed Integers, so they stay null when absent, unlike the primitive
	 * Tag, which defaults to 0. Unboxing a null into an int throws NullPointerException.
	 */
	private Integer IsGift;
	private String AppShopId;
	private Integer SubjectId;

	public String getMsgTitle() {
		return MsgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		MsgTitle = msgTitle;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}

	public int getTag() {
		return Tag;
	}

	public void setTag(int tag) {
		Tag = tag;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public Integer getIsGift() {
		return IsGift;
	}

	public void setIsGift(Integer isGift) {
		IsGift = isGift;
	}

	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

	public Integer getSubjectId() {
		return SubjectId;
	}

	public void setSubjectId(Integer subjectId) {
		SubjectId = subjectId;
	}
}
