/*
 * Holds one channel's module setting as a serializable bean: a channel id, module number, module
 * id, module type, an order number and a list of SubjectEntity1 items. Every value is read and
 * written through plain getters and setters with no checks, and the int fields start at 0.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class AppChannelSetInfo implements Serializable{
	private static final long serialVersionUID = 5767913971576606930L;
	private int ChannelId;
	private int ModuleNo;
	private int ModuleId;
	private int ModuleType;
	private int OrderNo;
	/**
	 * The setter keeps the caller's list reference and the getter returns that same reference, so
	 * a change made through either side changes one shared list. The field is null until it is
	 * set.
	 */
	private List<SubjectEntity1> AppModuleListInfoSList;
	public int getChannelId() {
		return ChannelId;
	}
	public void setChannelId(int channelId) {
		ChannelId = channelId;
	}
	public int getModuleNo() {
		return ModuleNo;
	}
	public void setModuleNo(int moduleNo) {
		ModuleNo = moduleNo;
	}
	public int getModuleId() {
		return ModuleId;
	}
	public void setModuleId(int moduleId) {
		ModuleId = moduleId;
	}
	public int getModuleType() {
		return ModuleType;
	}
	public void setModuleType(int moduleType) {
		ModuleType = moduleType;
	}
	public int getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(int orderNo) {
		OrderNo = orderNo;
	}
	public List<SubjectEntity1> getAppModuleListInfoSList() {
		return AppModuleListInfoSList;
	}
	public void setAppModuleListInfoSList(List<SubjectEntity1> appModuleListInfoSList) {
		AppModuleListInfoSList = appModuleListInfoSList;
	}

}
