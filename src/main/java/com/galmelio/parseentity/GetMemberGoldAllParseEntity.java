/*
 * Holds a result made of two lists of GetMemberGoldAllEntity items, a GoldBalance string, and the
 * Result flag with its Msg. With no constructor or toString declared, instances start empty and
 * print in the default Object form.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetMemberGoldAllEntity;

import java.util.List;

public class GetMemberGoldAllParseEntity  extends BaseParseentity{

    /**
     * MenuList and ItemMenuList share one element type, and nothing here ties them together, so
     * the caller decides which list an entry goes in.
     */
    private List<GetMemberGoldAllEntity> MenuList;
    private List<GetMemberGoldAllEntity>ItemMenuList ;
    private String GoldBalance;
    private boolean Result;
    private String Msg;

    public List<GetMemberGoldAllEntity> getMenuList() {
        return MenuList;
    }

    public void setMenuList(List<GetMemberGoldAllEntity> menuList) {
        MenuList = menuList;
    }

    public List<GetMemberGoldAllEntity> getItemMenuList() {
        return ItemMenuList;
    }

    public void setItemMenuList(List<GetMemberGoldAllEntity> itemMenuList) {
        ItemMenuList = itemMenuList;
    }

    public String getGoldBalance() {
        return GoldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        GoldBalance = goldBalance;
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
