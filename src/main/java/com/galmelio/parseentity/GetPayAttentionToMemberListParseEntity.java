/*
 * Holds an outcome flag, a message, a page count and a list of GetPayAttentionToMemberListEntity,
 * with no logic beyond storing and returning them.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetPayAttentionToMemberListEntity;

import java.util.List;

public class GetPayAttentionToMemberListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Null until setMemberList is called; the getter shares the stored reference instead of
	 * copying.
	 */
	private List<GetPayAttentionToMemberListEntity> MemberList;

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

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public List<GetPayAttentionToMemberListEntity> getMemberList() {
		return MemberList;
	}

	public void setMemberList(List<GetPayAttentionToMemberListEntity> memberList) {
		MemberList = memberList;
	}
}
