/*
 * Carries a shop login reply: an API key and secret, a public key, the WebShopLog record, and a
 * Result flag with Msg. Values are stored and returned exactly as set; the only defaults are
 * Java's null and false.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShopLogIn;

public class ShopLogInParseEntity extends BaseParseentity {

	private static final long serialVersionUID = 4754355931206118912L;

	/**
	 * The key and secret are held in plain Strings with public getters, so any code holding this
	 * object can read them.
	 */
	private String APIKey;
	private String APISecret;
	private String Msg;
	private boolean Result;
	private ShopLogIn WebShopLog;

	/**
	 * 公钥
	 */
	private String PubLicKey;

	public String getPubLicKey() {
		return PubLicKey;
	}

	public void setPubLicKey(String pubLicKey) {
		PubLicKey = pubLicKey;
	}

	public ShopLogIn getWebShopLog() {
		return WebShopLog;
	}

	public void setWebShopLog(ShopLogIn webShopLog) {
		WebShopLog = webShopLog;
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

	public String getAPIKey() {
		return APIKey;
	}

	public void setAPIKey(String aPIKey) {
		APIKey = aPIKey;
	}

	public String getAPISecret() {
		return APISecret;
	}

	public void setAPISecret(String aPISecret) {
		APISecret = aPISecret;
	}

}
