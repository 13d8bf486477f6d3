/*
 * Serializable bean for one after-sale item: a title, its content and a CanSupport value, all kept
 * as strings.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AfterSaleEntity implements Serializable {

	private String ItemTitle;
	private String ItemContent;
	/**
	 * Held as text rather than a boolean, so no yes/no form is enforced here.
	 */
	private String CanSupport;

	public String getItemTitle() {
		return ItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public String getItemContent() {
		return ItemContent;
	}

	public void setItemContent(String itemContent) {
		ItemContent = itemContent;
	}

	public String getCanSupport() {
		return CanSupport;
	}

	public void setCanSupport(String canSupport) {
		CanSupport = canSupport;
	}
}
