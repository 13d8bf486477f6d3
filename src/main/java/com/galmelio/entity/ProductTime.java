/*
 * Extends ProductData; the inherited getSetTime and setSetTime act on the parent's field, not on
 * this one.
 */
package com.galmelio.entity;

public class ProductTime extends ProductData {

	 private DateProperty setTime;//返回SetTime
	
}
