/*
 * Describes one label attached to a note as a serializable bean: its name, numeric type, bound
 * value and id. Each accessor carries a fastjson annotation that fixes its JSON key to the
 * capitalized field name, so reading and writing use the same keys.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserAlbumNotesLabelInfoSListEntity implements Serializable {

	private static final long serialVersionUID = 9080299182885547257L;

	private String LabelName;// 标签名称
	/**
	 * Stored as a plain int; nothing here checks it against the listed codes.
	 */
	private int LabelType;// 标签类型 0店铺 1商品 2供应商 3科目 4积分 5收益 6车牌号 7钱包流水号 8钱包转账单号
					// 9钱包收款账号 10钱包付款账号
	private String BoundValue;// 标签绑定值
	private int Lbid;

	/**
	 * Sets all four fields at once; the no-arg constructor below stays for code that creates an
	 * empty instance and fills it through the setters.
	 */
	public UserAlbumNotesLabelInfoSListEntity(
	//@formatter:off
			String labelName, 
			int labelType,
			String boundValue, int lbid) {
		LabelName = labelName;
		LabelType = labelType;
		BoundValue = boundValue;
		Lbid = lbid;
	}

	public UserAlbumNotesLabelInfoSListEntity() {
	}

	@JSONField(name = "Lbid")
	public int getLbid() {
		return Lbid;
	}

	@JSONField(name = "Lbid")
	public void setLbid(int lbid) {
		Lbid = lbid;
	}

	@JSONField(name = "LabelName")
	public String getLabelName() {
		return LabelName;
	}

	@JSONField(name = "LabelName")
	public void setLabelName(String labelName) {
		LabelName = labelName;
	}

	@JSONField(name = "LabelType")
	public int getLabelType() {
		return LabelType;
	}

	@JSONField(name = "LabelType")
	public void setLabelType(int labelType) {
		LabelType = labelType;
	}

	@JSONField(name = "BoundValue")
	public String getBoundValue() {
		return BoundValue;
	}

	@JSONField(name = "BoundValue")
	public void setBoundValue(String boundValue) {
		BoundValue = boundValue;
	}

	@Override
	public String toString() {
		return "UserAlbumNotesLabelInfoSListEntity [LabelName=" + LabelName
				+ ", LabelType=" + LabelType + ", BoundValue=" + BoundValue
				+ ", Lbid=" + Lbid + "]";
	}

}
