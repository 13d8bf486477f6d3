/*
 * Holds the reply to submitting an SMS send record: a success flag, a message, the send record id
 * and a list of black words.
 */
package com.galmelio.parseentity;

import java.util.ArrayList;

public class AddAppShopSmsRecordParseEntity extends BaseParseentity{

	/**
	 * The list is returned and stored by reference with no copy, so edits made through
	 * getBlackWordList change this entity. It is null until set.
	 */
	private ArrayList<String> BlackWordList;//黑词列表
	private String Msg;//"Msg": "string"//string	提示信息
	private boolean Result;//"Result": true //bool	提交结果
	private String SmsSendRecordId;//短信发送记录id
	public ArrayList<String> getBlackWordList() {
		return BlackWordList;
	}
	public void setBlackWordList(ArrayList<String> blackWordList) {
		BlackWordList = blackWordList;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public boolean isResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public String getSmsSendRecordId() {
		return SmsSendRecordId;
	}
	public void setSmsSendRecordId(String smsSendRecordId) {
		SmsSendRecordId = smsSendRecordId;
	}
	
}
