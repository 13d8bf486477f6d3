/*
 * Describes one change to a funds account: the change and current amounts, the date, the business
 * type, a related id, a remark, and the Result and Msg pair. Every value except Result is a
 * string, including the amounts and the type code.
 */
package com.galmelio.parseentity;

public class GetAccountbyIdParseEntity extends BaseParseentity {
	private String SubjectAccountId;// "资金帐户明细ID",
	private String ChangeAmount;// "变动金额",
	private String NowAmount;// "当前金额",
	private String Makedate;// "制单日期",
	/**
	 * The codes arrive as strings, so checks compare text rather than numbers. For example,
	 * "2".equals(getSubjectClass()) tests for a transfer out. The field is null until it is set.
	 */
	private String SubjectClass;// 业务类型 1转入，2 转出，3服务费收入，4代金券收入
	private String OtherId;// 关联对象ID
	private String Remark;// 备注
	private boolean Result;
	private String Msg;

	/**
	 * Builds one bracketed line of every field. Nulls print as null, so an empty instance shows
	 * SubjectAccountId=null and so on through Result=false, Msg=null.
	 */
	@Override
	public String toString() {
		return "GetAccountbyIdParseEntity [SubjectAccountId="
				+ SubjectAccountId + ", ChangedAmount=" + ChangeAmount
				+ ", NowAmount=" + NowAmount + ", Makedate=" + Makedate
				+ ", SubjectClass=" + SubjectClass + ", OtherId=" + OtherId
				+ ", Remark=" + Remark + ", Result=" + Result + ", Msg=" + Msg
				+ "]";
	}

	public String getSubjectAccountId() {
		return SubjectAccountId;
	}

	public void setSubjectAccountId(String subjectAccountId) {
		SubjectAccountId = subjectAccountId;
	}

	public String getChangeAmount() {
		return ChangeAmount;
	}

	public void setChangeAmount(String changeAmount) {
		ChangeAmount = changeAmount;
	}

	public String getNowAmount() {
		return NowAmount;
	}

	public void setNowAmount(String nowAmount) {
		NowAmount = nowAmount;
	}

	public String getMakedate() {
		return Makedate;
	}

	public void setMakedate(String makedate) {
		Makedate = makedate;
	}

	public String getSubjectClass() {
		return SubjectClass;
	}

	public void setSubjectClass(String subjectClass) {
		SubjectClass = subjectClass;
	}

	public String getOtherId() {
		return OtherId;
	}

	public void setOtherId(String otherId) {
		OtherId = otherId;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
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

}
