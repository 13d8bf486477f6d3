package com.galmelio.entity;

import java.util.List;

/**
 * Not Serializable. The int flags use 0 for not allowed and 1 for allowed, per the field comments.
 */
public class DataEntity {	
	/**
	 * @Fields ReceiptId : 申请单号
	 */
	private String ReceiptId;
	/**
	 * @Fields Name : 姓名
	 */
	private String Name;
	/**
	 * @Fields MobileNo : 手机号
	 */
	private String MobileNo;
	/**
	 * @Fields CreateDate : 提交时间
	 */
	private String CreateDate;
	/**
	 * @Fields RecieveMoney : 钱数
	 */
	private String RecieveMoney;
	
	/**
	 * @Fields StateId : 部门号
	 */
	private String StateId;
	/**
	 * @Fields StateName : 部门
	 */
	private String StateName;
	/**
	 * @Fields IsOpen : 是否可打开
	 */
	private int IsOpen;
	/**
	 * @Fields IsCancel : 可以取消的状态0=不可取消 1=可以取消
	 */
	private int IsCancel;
	/**
	 * @Fields IsPay : 可以付款的状态0=不可付款 1=可以付款
	 */
	private int IsPay;
	/**
	 * @Fields IsTurn : 可以转出的状态0=不可转出 1=可以转出
	 */
	private int IsTurn;
	/**
	 * @Fields DataToState : 状态集合
	 */
	private List<DataToStateEntity> DataToState;
	
	/**
	 * @param receiptId
	 * @param name
	 * @param mobileNo
	 * @param createDate
	 * @param recieveMoney
	 * @param IsOpen
	 * @param stateId
	 * @param stateName
	 * @param isCancel
	 * @param isPay
	 * @param isTurn
	 * @param dataToState
	 */
	public DataEntity(String receiptId, String name, String mobileNo,
                      String createDate, String recieveMoney, int IsOpen,
                      String stateId, String stateName, int isCancel, int isPay,
                      int isTurn, List<DataToStateEntity> dataToState) {
		// Argument order differs from field order: IsOpen comes sixth, after recieveMoney and
		// before stateId.
		super();
		ReceiptId = receiptId;
		Name = name;
		MobileNo = mobileNo;
		CreateDate = createDate;
		RecieveMoney = recieveMoney;
		// The parameter shadows the field, so "this." is required. Without it the field stays 0.
		this.IsOpen = IsOpen;
		StateId = stateId;
		StateName = stateName;
		IsCancel = isCancel;
		IsPay = isPay;
		IsTurn = isTurn;
		// The list is stored as passed, not copied.
		DataToState = dataToState;
	}
	/**
	 * @return the isOpen
	 */
	public int getIsOpen() {
		return IsOpen;
	}
	/**
	 * @param IsOpen the isOpen to set
	 */
	public void setIsOpen(int IsOpen) {
		this.IsOpen = IsOpen;
	}
	/**
	 * Leaves every flag at 0, so a fresh instance cannot be cancelled, paid or transferred until
	 * the flags are set.
	 */
	public DataEntity() {
		super();
	}
	public String getReceiptId() {
		return ReceiptId;
	}
	public void setReceiptId(String receiptId) {
		ReceiptId = receiptId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getRecieveMoney() {
		return RecieveMoney;
	}
	public void setRecieveMoney(String recieveMoney) {
		RecieveMoney = recieveMoney;
	}
	public String getStateId() {
		return StateId;
	}
	public void setStateId(String stateId) {
		StateId = stateId;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public int getIsCancel() {
		return IsCancel;
	}
	public void setIsCancel(int isCancel) {
		IsCancel = isCancel;
	}
	public int getIsPay() {
		return IsPay;
	}
	public void setIsPay(int isPay) {
		IsPay = isPay;
	}
	public int getIsTurn() {
		return IsTurn;
	}
	public void setIsTurn(int isTurn) {
		IsTurn = isTurn;
	}
	public List<DataToStateEntity> getDataToState() {
		return DataToState;
	}
	public void setDataToState(List<DataToStateEntity> dataToState) {
		DataToState = dataToState;
	}
	/**
	 * IsOpen is not included in this output.
	 */
	@Override
	public String toString() {
		return "DataEntity [ReceiptId=" + ReceiptId + ", Name=" + Name
				+ ", MobileNo=" + MobileNo + ", CreateDate=" + CreateDate
				+ ", RecieveMoney=" + RecieveMoney + ", StateId=" + StateId
				+ ", StateName=" + StateName + ", IsCancel=" + IsCancel
				+ ", IsPay=" + IsPay + ", IsTurn=" + IsTurn + ", DataToState="
				+ DataToState + "]";
	}
	
}
