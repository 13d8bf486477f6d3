/*
 * Maps one shop–brand record to and from JSON through fastjson. Five fields carry a @JSONField
 * name, so their JSON keys start with a capital letter while the Java fields stay camelCase. The
 * two fields without an annotation keep their own lower-case names. Every accessor stores or
 * returns its field unchanged.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 定义一个实体类
 */
public class AddShopBrandJsonEntity implements Serializable {

	private static final long serialVersionUID = 4651315035274648523L;  
	
	/**
	 * The annotation binds the JSON key "SupplyUserId" to this field, so renaming the Java field
	 * leaves the wire format alone, but changing the name string here changes which key is read
	 * and written.
	 */
	@JSONField(name="SupplyUserId")
	private String supplyUserId;//供应商id
	
	@JSONField(name="BrandId")
	private String brandId;//品牌id
	
	
	@JSONField(name="BrandName")
	private String brandName;
	
	private String maintype;
	
	@JSONField(name="SupplyName")
	private String supplyName;
	
	@JSONField(name="RateTransOne")
	private String rateTransOne;
	
	private String maintypename;

	/**
	 * Prints the Java field names, not the JSON keys, so the text reads "supplyUserId=..." even
	 * though the JSON uses "SupplyUserId".
	 */
	@Override
	public String toString() {
		return "AddShopBrandJsonEntity [supplyUserId=" + supplyUserId
				+ ", brandId=" + brandId + ", brandName=" + brandName
				+ ", maintype=" + maintype + ", supplyName=" + supplyName
				+ ", rateTransOne=" + rateTransOne + ", maintypename="
				+ maintypename + "]";
	}

	public String getSupplyUserId() {
		return supplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		this.supplyUserId = supplyUserId;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getMaintype() {
		return maintype;
	}

	public void setMaintype(String maintype) {
		this.maintype = maintype;
	}

	public String getSupplyName() {
		return supplyName;
	}

	public void setSupplyName(String supplyName) {
		this.supplyName = supplyName;
	}

	public String getRateTransOne() {
		return rateTransOne;
	}

	public void setRateTransOne(String rateTransOne) {
		this.rateTransOne = rateTransOne;
	}

	public String getMaintypename() {
		return maintypename;
	}

	public void setMaintypename(String maintypename) {
		this.maintypename = maintypename;
	}
	
	
}
