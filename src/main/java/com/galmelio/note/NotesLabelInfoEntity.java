/*
 * Holds one note label: the owning shop id, label name, type code and a bound value, kept as
 * package-private fields with getter and setter pairs.
 */
package com.galmelio.note;

import java.io.Serializable;

public class NotesLabelInfoEntity  implements Serializable {
	
	/**
	 * Fixed serialization id; changing it stops instances serialized earlier from being read back.
	 */
	private static final long serialVersionUID = 7641551426191775276L;
	String AppShopId;//标签所属商家ID
	String LabelName;//标签名称
	int LabelType;//标签类别
	/**
	 * Only stored and printed here; nothing in this class gives it further meaning.
	 */
	String BoundValue;
	
	/**
	 * 标签所属商家ID
	 * @return
	 */
	public String getAppShopId() {
		return AppShopId;
	}
	/**
	 * 标签所属商家ID
	 * @param appShopId
	 */
	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}
	/**
	 *标签名称
	 * @return
	 */
	public String getLabelName() {
		return LabelName;
	}
	/**
	 * 标签名称
	 * @param labelName
	 */
	public void setLabelName(String labelName) {
		LabelName = labelName;
	}
	/**
	 * 标签类别
	 * @return
	 */
	public int getLabelType() {
		return LabelType;
	}
	/**
	 * 标签类别
	 * @param labelType
	 */
	public void setLabelType(int labelType) {
		LabelType = labelType;
	}
	public String getBoundValue() {
		return BoundValue;
	}
	public void setBoundValue(String boundValue) {
		BoundValue = boundValue;
	}
	@Override
	public String toString() {
		// Prints name, type and bound value; AppShopId is left out.
		return "NotesLabelInfoEntity [LabelName=" + LabelName + ", LabelType=" + LabelType + ", BoundValue=" + BoundValue + "]";
	}
}
