/*
 * Carries an outcome flag, a message and two lists of the same SamplePackageProductEntity type,
 * each behind its own pass-through accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SamplePackageProductEntity;

import java.util.List;

public class GetSampleDetailByIdParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private List<SamplePackageProductEntity> SupplyActivityList;
	/**
	 * Same element type as SupplyActivityList but a separate field, so filling one leaves the
	 * other null; passing one list to both setters would make them share it.
	 */
	private List<SamplePackageProductEntity> SupplyActivityRecord;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public List<SamplePackageProductEntity> getSupplyActivityList() {
		return SupplyActivityList;
	}

	public void setSupplyActivityList(List<SamplePackageProductEntity> supplyActivityList) {
		SupplyActivityList = supplyActivityList;
	}

	public List<SamplePackageProductEntity> getSupplyActivityRecord() {
		return SupplyActivityRecord;
	}

	public void setSupplyActivityRecord(List<SamplePackageProductEntity> supplyActivityRecord) {
		SupplyActivityRecord = supplyActivityRecord;
	}
}
