/*
 * Holds the tab click marker and the order state it selects, as two ints that start at 0; not
 * Serializable.
 */
package com.galmelio.entity;

public class OrderTopClickEntity {

	private int click_num;// 点中标记0对应1，订单状态多少改变1，根据是否改变请求接口
	private int state_id;// 订单状态对应0全部，1待发货，2已发货，3已完成，4待付款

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
