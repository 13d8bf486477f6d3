/*
 * Carries a success flag, a message and an ArrayList of SmsStateEntity items, through getters and
 * setters that store and return references unchanged.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SmsStateEntity;

import java.util.ArrayList;

public class GetAppShopSmsStateListParseEntity extends BaseParseentity{

    private boolean Result;
    private String Msg;
    private ArrayList<SmsStateEntity> List;

    public ArrayList<SmsStateEntity> getList() {
        return List;
    }

    /**
     * The field type is ArrayList, so a caller must pass an ArrayList here rather than any other
     * List.
     */
    public void setList(ArrayList<SmsStateEntity> list) {
        List = list;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }


}
