/*
 * Pairs a state id with a click count as a plain bean whose fields have package access and which
 * is not serializable.
 */
package com.galmelio.entity;

/**
 * 点击的状态标示
 */
public class WholesaleClick {

	int state_id;// 状态id
	

	int click_num;// 点击次数

	public int getClick_num() {
		return click_num;
	}

	public void setClick_num(int click_num) {
		this.click_num = click_num;
	}

	public int getState_id() {
		return state_id;
	}

	public void setState_id(int state_id) {
		this.state_id = state_id;
	}

}
