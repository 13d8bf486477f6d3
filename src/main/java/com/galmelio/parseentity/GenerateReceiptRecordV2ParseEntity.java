/*
 * Carries the outcome of generating a receipt record: its id, the amount actually paid as text, an
 * IsOpen int, and the Result and Msg pair. It can be built empty or filled through the
 * five-argument constructor.
 */
package com.galmelio.parseentity;

public class GenerateReceiptRecordV2ParseEntity extends BaseParseentity {
	
	
	public GenerateReceiptRecordV2ParseEntity(String receiptId,
			String actualPayment, int isOpen, boolean result, String msg) {
		super();
		ReceiptId = receiptId;
		ActualPayment = actualPayment;
		IsOpen = isOpen;
		Result = result;
		Msg = msg;
	}

	public GenerateReceiptRecordV2ParseEntity() {
		super();
	}

	private String ReceiptId;
	private String ActualPayment;//"16.90",
	private int IsOpen;//0,
	private boolean Result;//true,
	private String Msg;//"获取信息成功"
	
	
	
	public String getReceiptId() {
		return ReceiptId;
	}
	public void setReceiptId(String receiptId) {
		ReceiptId = receiptId;
	}
	public String getActualPayment() {
		return ActualPayment;
	}
	public void setActualPayment(String actualPayment) {
		ActualPayment = actualPayment;
	}
	public boolean isResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public int getIsOpen() {
		return IsOpen;
	}
	public void setIsOpen(int isOpen) {
		IsOpen = isOpen;
	}
	@Override
	public String toString() {
		// Strings are wrapped in single quotes, and a null field prints as the word null. An empty
		// instance therefore prints ReceiptId='null', ActualPayment='null', IsOpen=0,
		// Result=false, Msg='null'.
		return "GenerateReceiptRecordV2ParseEntity{" +
				"ReceiptId='" + ReceiptId + '\'' +
				", ActualPayment='" + ActualPayment + '\'' +
				", IsOpen=" + IsOpen +
				", Result=" + Result +
				", Msg='" + Msg + '\'' +
				'}';
	}
}
