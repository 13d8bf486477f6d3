/*
 * Carries the details needed to take a payment (receipt id, channel, business type, QR flag,
 * amount, open flag, two source-screen flags and channel data) as a Serializable bean. It has a
 * no-argument and an all-fields constructor and a getter and setter for each field. clean() puts
 * every field back to the value its initializer gives, so one instance can be reused for the next
 * payment.
 */
package com.galmelio.client;

import com.galmelio.parseentity.PayChannelDataParseEntity;

import java.io.Serializable;

/**
 * @function 用来保存收款所需的信息的实体
 */
public class PaymentInfoEntity implements Serializable{

	//公用的收款用的信息
	/**收款单号*/
	private String ReceiptId;
	/**收款方式*/
	private String PayChannel;
	/**业务类型*/
	private int BusinessType = -1;
	/**
	 * -1 is the unset value for both this and BusinessType, and clean() restores it.
	 */
	private int QRFlag = -1;
	/**实际付款金额*/
	private String actualPay;
	/**是否开启*/
	private int IsOpen=0;

	
	//用来记录该收款信息是从哪个界面来的--默认为false
	private boolean fromClientListActivity = false;
	/**
	 * The two source flags default to false and are reset by clean(); they record which screen the
	 * payment started from.
	 */
	private boolean fromGatheringReceiptsListFragment = false;
	
	/**
	 * Null until set; toString prints it through its own toString.
	 */
	private PayChannelDataParseEntity paramObject = null;
	
	
	/**
	 * Leaves every field at its initializer value: -1 for the two int codes, 0 for IsOpen, false
	 * for the flags and null for the rest.
	 */
	public PaymentInfoEntity() {
	}


	/**
	 * Each argument is stored as given with no checks, so nulls and negative codes are kept.
	 */
	public PaymentInfoEntity(String receiptId, String payChannel,
			int businessType, int qRFlag, String actualPay, int isOpen,
			boolean fromClientListActivity,
			boolean fromGatheringReceiptsListFragment,
			PayChannelDataParseEntity paramObject) {
		ReceiptId = receiptId;
		PayChannel = payChannel;
		BusinessType = businessType;
		QRFlag = qRFlag;
		this.actualPay = actualPay;
		IsOpen = isOpen;
		this.fromClientListActivity = fromClientListActivity;
		this.fromGatheringReceiptsListFragment = fromGatheringReceiptsListFragment;
		this.paramObject = paramObject;
	}


	public String getReceiptId() {
		return ReceiptId;
	}


	public void setReceiptId(String receiptId) {
		ReceiptId = receiptId;
	}


	public String getPayChannel() {
		return PayChannel;
	}


	public void setPayChannel(String payChannel) {
		PayChannel = payChannel;
	}


	public int getBusinessType() {
		return BusinessType;
	}


	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}


	public int getQRFlag() {
		return QRFlag;
	}


	public void setQRFlag(int qRFlag) {
		QRFlag = qRFlag;
	}


	public String getActualPay() {
		return actualPay;
	}


	public void setActualPay(String actualPay) {
		this.actualPay = actualPay;
	}


	public int getIsOpen() {
		return IsOpen;
	}


	public void setIsOpen(int isOpen) {
		IsOpen = isOpen;
	}


	public boolean isFromClientListActivity() {
		return fromClientListActivity;
	}


	public void setFromClientListActivity(boolean fromClientListActivity) {
		this.fromClientListActivity = fromClientListActivity;
	}


	public boolean isFromGatheringReceiptsListFragment() {
		return fromGatheringReceiptsListFragment;
	}


	public void setFromGatheringReceiptsListFragment(
			boolean fromGatheringReceiptsListFragment) {
		this.fromGatheringReceiptsListFragment = fromGatheringReceiptsListFragment;
	}


	public PayChannelDataParseEntity getParamObject() {
		return paramObject;
	}


	public void setParamObject(PayChannelDataParseEntity paramObject) {
		this.paramObject = paramObject;
	}
	
	/**
	 * Example: after clean(), getBusinessType() and getQRFlag() return -1, getIsOpen() returns 0
	 * and getReceiptId() returns null, the same as a new instance.
	 */
	public void clean()
	{
		ReceiptId = null;
		PayChannel = null;
		BusinessType = -1;
		QRFlag = -1;
		actualPay = null;
		IsOpen = 0;
		fromClientListActivity = false;
		fromGatheringReceiptsListFragment = false;
		paramObject = null;
	}


	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so a null receipt id prints as
		// ReceiptId='null'.
		return "PaymentInfoEntity{" +
				"ReceiptId='" + ReceiptId + '\'' +
				", PayChannel='" + PayChannel + '\'' +
				", BusinessType=" + BusinessType +
				", QRFlag=" + QRFlag +
				", actualPay='" + actualPay + '\'' +
				", IsOpen=" + IsOpen +
				", fromClientListActivity=" + fromClientListActivity +
				", fromGatheringReceiptsListFragment=" + fromGatheringReceiptsListFragment +
				", paramObject=" + paramObject +
				'}';
	}
}
