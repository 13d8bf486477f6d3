/*
 * Describes one SMS template of a shop (template id, shop id, name, text, adder and add date) as a
 * Serializable bean whose getters and setters only store and return values.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AppShopSmsModuleListEntity implements Serializable {

    /**
     * Keeps the serialized form stable across builds while the fields stay compatible.
     */
    private static final long serialVersionUID = -4302518226730671913L;

    /**
     * 短信模板标识编号
     */
    @JSONField(name = "SmsModuleId")
    private String smsModuleId;
    /**
     * 店铺Id
     */
    @JSONField(name = "AppShopId")
    private String appShopId;
    /**
     * 模板名称
     */
    @JSONField(name = "ModuleName")
    private String moduleName;
    /**
     * 模板内容
     */
    @JSONField(name = "ModuleText")
    private String moduleText;
    /**
     * 添加人Id
     */
    private String SetOPerator;
    /**
     * 添加日期
     */
    private String Setdate;


    /**
     * The four fastjson-annotated fields map to the capitalized keys SmsModuleId, AppShopId,
     * ModuleName and ModuleText. SetOPerator and Setdate carry no annotation, so their JSON names
     * come from the library's default naming of these accessors.
     */
    public String getSetOPerator() {
        return SetOPerator;
    }

    public void setSetOPerator(String setOPerator) {
        SetOPerator = setOPerator;
    }

    public String getSetdate() {
        return Setdate;
    }

    public void setSetdate(String setdate) {
        Setdate = setdate;
    }

    public String getAppShopId() {
        return appShopId;
    }

    public void setAppShopId(String appShopId) {
        this.appShopId = appShopId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleText() {
        return moduleText;
    }

    public void setModuleText(String moduleText) {
        this.moduleText = moduleText;
    }

    public String getSmsModuleId() {
        return smsModuleId;
    }

    public void setSmsModuleId(String smsModuleId) {
        this.smsModuleId = smsModuleId;
    }

}
