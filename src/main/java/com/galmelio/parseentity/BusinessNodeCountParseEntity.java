/*
 * Wraps a list of ExchangeNoteEntity with the Result flag and Msg text. It declares no constructor
 * or toString, so it is built empty and filled through setters.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ExchangeNoteEntity;

import java.util.List;

public class BusinessNodeCountParseEntity extends BaseParseentity{
	
	private List<ExchangeNoteEntity> nodeList;
	private String Msg;
	private boolean Result;
	
	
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

	public List<ExchangeNoteEntity> getNodeList() {
		return nodeList;
	}

	public void setNodeList(List<ExchangeNoteEntity> nodeList) {
		this.nodeList = nodeList;
	}

}
