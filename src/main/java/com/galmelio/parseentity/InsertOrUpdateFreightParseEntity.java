/*
 * Holds the freight template list returned after inserting or updating freight settings; it
 * declares no Result or Msg field of its own, and toString prints only the list.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.FreightEntity;

import java.util.List;

/**
 * 新增/修改运费模板
 */
public class InsertOrUpdateFreightParseEntity extends BaseParseentity {
	
	private List<FreightEntity> DeliveryMoneyList;

	public List<FreightEntity> getDeliveryMoneyList() {
		return DeliveryMoneyList;
	}

	public void setDeliveryMoneyList(List<FreightEntity> deliveryMoneyList) {
		DeliveryMoneyList = deliveryMoneyList;
	}

	@Override
	public String toString() {
		return "InsertOrUpdateFreightParseEntity [DeliveryMoneyList="
				+ DeliveryMoneyList + "]";
	}
	
}
