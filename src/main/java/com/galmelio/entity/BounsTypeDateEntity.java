/*
 * Pairs a red-packet type's display name (BounsType) with its class code (BonusClass), both held
 * as Strings and returned exactly as set.
 */
package com.galmelio.entity;

import java.io.Serializable;

// 红包类型
public class BounsTypeDateEntity implements Serializable {

	private static final long serialVersionUID = -8779160704157556997L;

	/**
	 * @Fields BounsType : 红包类型名称
	 */
	private String BounsType;

	/**
	 * @Fields BonusClass : 红包类型
	 */
	private String BonusClass;

	public String getBounsType() {
		return BounsType;
	}

	public void setBounsType(String bounsType) {
		BounsType = bounsType;
	}

	public String getBonusClass() {
		return BonusClass;
	}

	public void setBonusClass(String bonusClass) {
		BonusClass = bonusClass;
	}

}
