/*
 * Wraps the after-sale item list, storing and returning the caller's list reference unchanged.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class AfterSaleServiceEntity implements Serializable {
	
	private static final long serialVersionUID = 1718278159563848138L;
	
	private List<AfterSaleEntity> ItemList;	//产品信息集合

	public List<AfterSaleEntity> getItemList() {
		return ItemList;
	}

	public void setItemList(List<AfterSaleEntity> itemList) {
		ItemList = itemList;
	}
	
	
	

}
