/*
 * Serializable wrapper for a single PicAddress string, null until setPicAddress is called.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ProductBaseInfoImage implements Serializable {

	private String PicAddress;

	public String getPicAddress() {
		return PicAddress;
	}

	public void setPicAddress(String picAddress) {
		PicAddress = picAddress;
	}
}
