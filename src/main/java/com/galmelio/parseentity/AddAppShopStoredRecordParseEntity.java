/*
 * Holds the reply to adding a stored-value record: the record id, the received amount as text, an
 * IsOpen flag, a success flag and a message. It can be built empty for a mapper to fill, or filled
 * at once by the five-argument constructor. toString wraps the String fields in single quotes, so
 * an unset one prints as 'null'.
 */
package com.galmelio.parseentity;

public class AddAppShopStoredRecordParseEntity extends BaseParseentity{

	private String RecordId;//储值记录id
	private String RecieveMoney;//实收金额

	/**
	 * A primitive int, so it reads 0 whenever the setter or constructor has not supplied a value.
	 */
	private int IsOpen;
	public int getIsOpen() {
		return IsOpen;
	}

	public void setIsOpen(int isOpen) {
		IsOpen = isOpen;
	}

	public AddAppShopStoredRecordParseEntity() {
		super();
	}

	/**
	 * Result and Msg are declared further down the class, which Java allows because declaration
	 * order does not affect assignments in a constructor.
	 */
	public AddAppShopStoredRecordParseEntity(String recordId,
			String recieveMoney,int isOpen, boolean result, String msg) {
		super();
		RecordId = recordId;
		RecieveMoney = recieveMoney;
		IsOpen = isOpen;
		Result = result;
		Msg = msg;
	}

	public String getRecordId() {
		return RecordId;
	}

	public void setRecordId(String recordId) {
		RecordId = recordId;
	}

	public String getRecieveMoney() {
		return RecieveMoney;
	}

	public void setRecieveMoney(String recieveMoney) {
		RecieveMoney = recieveMoney;
	}

	private boolean Result;//提交结果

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

	private String Msg;//提示信息

	@Override public String toString() {
		return "AddAppShopStoredRecordParseEntity{" +
				"RecordId='" + RecordId + '\'' +
				", RecieveMoney='" + RecieveMoney + '\'' +
				", IsOpen=" + IsOpen +
				", Result=" + Result +
				", Msg='" + Msg + '\'' +
				'}';
	}
}
