/*
 * Holds the reply to a unified order request: response code, order number, merchant order number,
 * QR code URL, pay channel, merchant and terminal IDs, batch number, receipt and transaction IDs,
 * plus Result and Msg. Every value except Result is a String and is stored exactly as passed.
 * Nothing here checks Rsp_Code against Result or checks that Code_Url is a URL. Build it with the
 * twelve-argument constructor, or empty with setters.
 */
package com.galmelio.parseentity;

public class UnifiedOrderParseEntity extends BaseParseentity {

	/**
	 * 响应码
	 */
	private String Rsp_Code;
	/**
	 * 订单号
	 */
	private String Order_No;
	/**
	 * 商户订单号
	 */
	private String Out_Order_No;
	/**
	 * 二维码地址
	 */
	private String Code_Url;
	/**
	 * 支付渠道
	 */
	private String Pay_Channel;
	/**
	 * 商户ID
	 */
	private String Merchant_Id;
	/**
	 * 终端号
	 */
	private String Terminal_Id;
	/**
	 * 批次号
	 */
	private String Batch_No;
	/**
	 * 流水号
	 */
	private String Pay_ReceiptId;
	/**
	 * 收单号
	 */
	private String Transaction_Id;
	/**
	 * 结果
	 */
	private boolean Result;
	/**
	 * 消息
	 */
	private String Msg;

	/**
	 * Eleven String arguments in a row make swapped values easy to miss. Their order matches the
	 * field declarations, with pay_ReceiptId before transaction_Id.
	 */
	public UnifiedOrderParseEntity(String rsp_Code, String order_No, String out_Order_No, String code_Url,
			String pay_Channel, String merchant_Id, String terminal_Id, String batch_No, String pay_ReceiptId,
			String transaction_Id, boolean result, String msg) {
		super();
		Rsp_Code = rsp_Code;
		Order_No = order_No;
		Out_Order_No = out_Order_No;
		Code_Url = code_Url;
		Pay_Channel = pay_Channel;
		Merchant_Id = merchant_Id;
		Terminal_Id = terminal_Id;
		Batch_No = batch_No;
		Pay_ReceiptId = pay_ReceiptId;
		Transaction_Id = transaction_Id;
		Result = result;
		Msg = msg;
	}

	/**
	 * Leaves every String null and Result false.
	 */
	public UnifiedOrderParseEntity() {
		super();
	}

	public String getRsp_Code() {
		return Rsp_Code;
	}

	public void setRsp_Code(String rsp_Code) {
		Rsp_Code = rsp_Code;
	}

	public String getOrder_No() {
		return Order_No;
	}

	public void setOrder_No(String order_No) {
		Order_No = order_No;
	}

	public String getOut_Order_No() {
		return Out_Order_No;
	}

	public void setOut_Order_No(String out_Order_No) {
		Out_Order_No = out_Order_No;
	}

	public String getCode_Url() {
		return Code_Url;
	}

	public void setCode_Url(String code_Url) {

		Code_Url = code_Url;
	}

	public String getPay_Channel() {
		return Pay_Channel;
	}

	public void setPay_Channel(String pay_Channel) {
		Pay_Channel = pay_Channel;
	}

	public String getMerchant_Id() {
		return Merchant_Id;
	}

	public void setMerchant_Id(String merchant_Id) {
		Merchant_Id = merchant_Id;
	}

	public String getTerminal_Id() {
		return Terminal_Id;
	}

	public void setTerminal_Id(String terminal_Id) {
		Terminal_Id = terminal_Id;
	}

	public String getBatch_No() {
		return Batch_No;
	}

	public void setBatch_No(String batch_No) {
		Batch_No = batch_No;
	}

	public String getTransaction_Id() {
		return Transaction_Id;
	}

	public void setTransaction_Id(String transaction_Id) {
		Transaction_Id = transaction_Id;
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

	public String getPay_ReceiptId() {
		return Pay_ReceiptId;
	}

	public void setPay_ReceiptId(String pay_ReceiptId) {
		Pay_ReceiptId = pay_ReceiptId;
	}

	/**
	 * Prints every field, including the merchant and terminal IDs and the QR URL, so logging this
	 * object writes all of them out. Strings are single-quoted, so null reads as 'null'.
	 */
	@Override
	public String toString() {
		return "UnifiedOrderParseEntity{" + "Rsp_Code='" + Rsp_Code + '\'' + ", Order_No='" + Order_No + '\''
				+ ", Out_Order_No='" + Out_Order_No + '\'' + ", Code_Url='" + Code_Url + '\'' + ", Pay_Channel='"
				+ Pay_Channel + '\'' + ", Merchant_Id='" + Merchant_Id + '\'' + ", Terminal_Id='" + Terminal_Id + '\''
				+ ", Batch_No='" + Batch_No + '\'' + ", Pay_ReceiptId='" + Pay_ReceiptId + '\'' + ", Transaction_Id='"
				+ Transaction_Id + '\'' + ", Result=" + Result + ", Msg='" + Msg + '\'' + '}';
	}
}
