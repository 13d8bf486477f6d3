/*
 * Serializable bean for one recommended product row: shop code, product id, name, price, sales
 * count, state, image, list position and a self flag, stored as given by plain accessors.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class RecommentProductEntity  implements Serializable{
	
	/**
	 * Changing this UID makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 8874011881319551918L;

	private String Appshopid; //推荐码
	
	private String  Productid;//推荐商品id
	
	private String Productname;//推荐商品名称
	
	/**
	 * Price and sales count are text, so sorting them as strings orders 10 before 9; parse them
	 * before numeric use.
	 */
	private String Outprice;//推荐商品价格
	
	private String Salesnum;//推荐商品销量
	
	private String State;//状态
	
	private String Productimg;//商品地址
	
	/**
	 * The only int field, so an unset object reads 0 here while the other fields read null.
	 */
	private int Listno;
	
	private String Isself;
	

	public String getAppshopid() {
		return Appshopid;
	}

	public void setAppshopid(String appshopid) {
		Appshopid = appshopid;
	}

	public String getProductid() {
		return Productid;
	}

	public void setProductid(String productid) {
		Productid = productid;
	}

	public String getProductname() {
		return Productname;
	}

	public void setProductname(String productname) {
		Productname = productname;
	}

	public String getOutprice() {
		return Outprice;
	}

	public void setOutprice(String outprice) {
		Outprice = outprice;
	}

	public String getSalesnum() {
		return Salesnum;
	}

	public void setSalesnum(String salesnum) {
		Salesnum = salesnum;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getProductimg() {
		return Productimg;
	}

	public void setProductimg(String productimg) {
		Productimg = productimg;
	}

	public int getListno() {
		return Listno;
	}

	public void setListno(int listno) {
		Listno = listno;
	}

	public String getIsself() {
		return Isself;
	}

	public void setIsself(String isself) {
		Isself = isself;
	}
	

}
