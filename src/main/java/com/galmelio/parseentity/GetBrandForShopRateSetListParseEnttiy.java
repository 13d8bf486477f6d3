/*
 * Carries a list of BrandCheckRateEntity items, a message and a success flag. The accessors store
 * and return references unchanged, and no constructor is declared, so a new instance holds null,
 * null and false.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.BrandCheckRateEntity;

import java.util.ArrayList;

public class GetBrandForShopRateSetListParseEnttiy extends BaseParseentity {
   private ArrayList<BrandCheckRateEntity> List;
   /**
    * 返回提示
    */
    private  String Msg;
    private  boolean Result;

    public ArrayList<BrandCheckRateEntity> getList() {
        return List;
    }

    public void setList(ArrayList<BrandCheckRateEntity> list) {
        List = list;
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
