/*
 * Holds a parsed shop registration or login response: three key strings, a WebShopLog record, a
 * result flag and a message, each with a plain getter and setter and no other logic.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.WebShopLog;

/**
 * @Description:微店注册登入返回实体
 */

public class WebShopLogParseEntity extends BaseParseentity {
    /**
     * Used by Java serialization when this class is serialized through its base type; keep it
     * unchanged while older serialized copies must still load.
     */
    private static final long serialVersionUID = 2595939484675354691L;
    private String PubLicKey;
    private String APIKey;
    private String APISecret;
    private WebShopLog WebShopLog;
    private boolean Result;
    private String Msg;

    public String getPubLicKey() {
        return PubLicKey;
    }

    public void setPubLicKey(String pubLicKey) {
        PubLicKey = pubLicKey;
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

    public WebShopLog getWebShopLog() {
        return WebShopLog;
    }

    public void setWebShopLog(WebShopLog webShopLog) {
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

}
