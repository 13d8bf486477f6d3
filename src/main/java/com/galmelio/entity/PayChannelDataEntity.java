/*
 * Serializable bean of three strings: a PayChannel value, a name and an address.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class PayChannelDataEntity implements Serializable {

	/**
	 * No set of channel values is checked here.
	 */
	private String PayChannel;
	private String Name;
	private String Address;

	public String getPayChannel() {
		return PayChannel;
	}

	public void setPayChannel(String payChannel) {
		PayChannel = payChannel;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}
}
