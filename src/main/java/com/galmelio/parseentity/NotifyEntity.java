package com.galmelio.parseentity;

import com.galmelio.entity.Notify;

import java.util.ArrayList;

/**
 * 商家客户消费通知
 */
public class NotifyEntity extends BaseParseentity {


	/**
	 * Result =>返回结果(false请求失败/true请求成功)
		NotifList	=>查询数据集合
		Type =>通知类型(1消费提醒/2加盟提醒)
		Response=>响应动作点赞(1代表点赞了)
		Message =>通知内容(如好友A点赞了您的美食感悟)
		Memberid =>通知人编号
		Nickname => 通知人名称
		Icon =>通知人头像地址
		SendTime =>时间
		IsReaded =>是否已阅读（1代表已阅读）
		MemberRelationId => 客户商家关系编号
		BelongMemberId =>所属商家编号
		KeyId =>消息关键辅助ID
		Count =>聚合中个数
		PageCount =>总页数
		RecordCount =>总数
		Msg =>请求出错信息（Result为false时出现）
	 */
private static final long serialVersionUID = -5966897253787370592L;
	
	/**
	 * Only Result, NotifList and Msg are mapped here. Keys from the list above without a field in
	 * this class, such as PageCount and RecordCount, are not kept.
	 */
	private boolean Result;
	private ArrayList<Notify> NotifList;
	/**
	 * Per the notes above, Msg is sent only when Result is false, so it is null on success.
	 */
	private String Msg;
	public ArrayList<Notify> getNotifList() {
		return NotifList;
	}
	public void setNotifList(ArrayList<Notify> notifList) {
		NotifList = notifList;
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
	
}
