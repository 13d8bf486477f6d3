/*
 * Holds an outcome flag, a message and eight more values, mostly strings, each with a direct
 * getter and setter; nothing is validated, masked or derived.
 */
package com.galmelio.parseentity;

public class GetShopAuthenticationInfoParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private String Title;
	/**
	 * A String, unlike the boolean Result, so any text is accepted here and no check ties the two
	 * together.
	 */
	private String AuthResult;
	/**
	 * Primitive int that reads 0 when never set; the class gives no meaning to particular values.
	 */
	private int NameAuth;
	private String Name;
	/**
	 * Stored and returned as plain text with no masking in this class.
	 */
	private String IdCard;
	private String BankNo;
	private String Image0;
	private String Image1;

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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getAuthResult() {
		return AuthResult;
	}

	public void setAuthResult(String authResult) {
		AuthResult = authResult;
	}

	public int getNameAuth() {
		return NameAuth;
	}

	public void setNameAuth(int nameAuth) {
		NameAuth = nameAuth;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIdCard() {
		return IdCard;
	}

	public void setIdCard(String idCard) {
		IdCard = idCard;
	}

	public String getBankNo() {
		return BankNo;
	}

	public void setBankNo(String bankNo) {
		BankNo = bankNo;
	}

	public String getImage0() {
		return Image0;
	}

	public void setImage0(String image0) {
		Image0 = image0;
	}

	public String getImage1() {
		return Image1;
	}

	public void setImage1(String image1) {
		Image1 = image1;
	}
}
