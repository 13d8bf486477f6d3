/*
 * Carries a success flag, a message, a list of AppShopSmsModuleListEntity entries and a list of
 * ModuleLabelsEntity labels. The getters and setters store and return each value exactly as given,
 * with no checks and no copying, so a list passed in stays shared with the caller.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopSmsModuleListEntity;
import com.galmelio.entity.ModuleLabelsEntity;

import java.util.List;

public class GetAppShopSmsModuleBySmsModuleIdParseEntity extends BaseParseentity{

    /**
     * Fixed serialization version: changing it stops instances serialized under the old value from
     * being read back.
     */
    private static final long serialVersionUID = -307621229398771781L;

    private boolean Result;
    private List<AppShopSmsModuleListEntity> AppShopSmsModuleList;
    private List<ModuleLabelsEntity> Labels;
    private String Msg;

    public List<AppShopSmsModuleListEntity> getAppShopSmsModuleList() {
        return AppShopSmsModuleList;
    }

    public void setAppShopSmsModuleList(List<AppShopSmsModuleListEntity> appShopSmsModuleList) {
        AppShopSmsModuleList = appShopSmsModuleList;
    }

    public List<ModuleLabelsEntity> getLabels() {
        return Labels;
    }

    public void setLabels(List<ModuleLabelsEntity> labels) {
        Labels = labels;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }


}
