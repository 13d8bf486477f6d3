/*
 * Bean for a stock row with an id, product id, supplied and used counts and a date string, exposed
 * through plain accessors; unlike most beans beside it, it is not Serializable.
 */
package com.galmelio.entity;

/**
 * 库存表
 */
public class Stock {
	private int ID;
	private String ProductId;
	/**
	 * Both counts are ints defaulting to 0 with no rule tying them, so a remaining figure computed
	 * as SupplyNumber - UseNumber, such as 100 - 30 = 70, goes negative if UseNumber is larger.
	 */
	private int SupplyNumber;
	private int UseNumber;
	private String RobLightDate;

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getSupplyNumber() {
		return SupplyNumber;
	}

	public void setSupplyNumber(int supplyNumber) {
		SupplyNumber = supplyNumber;
	}

	public int getUseNumber() {
		return UseNumber;
	}

	public void setUseNumber(int useNumber) {
		UseNumber = useNumber;
	}

	public String getRobLightDate() {
		return RobLightDate;
	}

	public void setRobLightDate(String robLightDate) {
		RobLightDate = robLightDate;
	}

}
