/*
 * Serializable query bean for paged lookups. It holds the page number and size, order, select and
 * query text, and a start and end date.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ClicentQueryJsonEntity implements Serializable {

	/**
	 * Paging numbers are kept as strings, so callers must format them, and nothing here checks
	 * that they are numeric or positive.
	 */
	private String PageNo;
	private String PageSize;
	private String Order;
	private String Select;
	private String Query;
	/**
	 * Dates are free text, so no format or start-before-end rule is enforced.
	 */
	private String StartDate;
	private String EndDate;

	public String getPageNo() {
		return PageNo;
	}

	public void setPageNo(String pageNo) {
		PageNo = pageNo;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public String getOrder() {
		return Order;
	}

	public void setOrder(String order) {
		Order = order;
	}

	public String getSelect() {
		return Select;
	}

	public void setSelect(String select) {
		Select = select;
	}

	public String getQuery() {
		return Query;
	}

	public void setQuery(String query) {
		Query = query;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
}
