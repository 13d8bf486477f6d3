/*
 * Wraps an outcome flag, a message, a page count and a list of GetEvaluationMemberListEntity
 * behind pass-through accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetEvaluationMemberListEntity;

import java.util.List;

public class GetEvaluationMemberListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Defaults to 0 when never set, since it is a primitive int.
	 */
	private int PageCount;
	private List<GetEvaluationMemberListEntity> MemberEvaList;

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

	public List<GetEvaluationMemberListEntity> getMemberEvaList() {
		return MemberEvaList;
	}

	/**
	 * Stores the caller's list reference; later changes to that list show through
	 * getMemberEvaList.
	 */
	public void setMemberEvaList(List<GetEvaluationMemberListEntity> memberEvaList) {
		MemberEvaList = memberEvaList;
	}
}
