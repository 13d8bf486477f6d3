/*
 * Wraps a list of report item rows in a single field. The setter stores the given list reference
 * and the getter returns that same reference, so changes made through either show in this object;
 * the list is null until set.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class GetAppShopReportSimpleEntity implements Serializable {
	private static final long serialVersionUID = -1507044314608307190L;

	private List<GetAppShopReportSimpleItemEntity> GroupReportSimpleH;

	@Override
	public String toString() {
		return "GetAppShopReportSimpleEntity [GroupReportSimpleH="
				+ GroupReportSimpleH + "]";
	}

	public List<GetAppShopReportSimpleItemEntity> getGroupReportSimpleH() {
		return GroupReportSimpleH;
	}

	public void setGroupReportSimpleH(List<GetAppShopReportSimpleItemEntity> groupReportSimpleH) {
		GroupReportSimpleH = groupReportSimpleH;
	}
}
