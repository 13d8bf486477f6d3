/*
 * Holds a parsed product-category response: two lists of WeShopGoodType, a shop id, a result flag
 * and a message, each reached through a plain getter and setter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.WeShopGoodType;

import java.util.List;

/**
 * @Description:商品分类
 */

public class WeShopGoodTypeParseEntity extends BaseParseentity {
    /**
     * Named List like its own type; inside this class a bare List in an expression means this
     * field, while List<...> in a declaration still means java.util.List.
     */
    private List<WeShopGoodType> List;
    private String AppShopId;
    private List<WeShopGoodType> ProductTypeList;
    private boolean Result;
    private String Msg;

    public List<WeShopGoodType> getList() {
        return List;
    }

    public void setList(List<WeShopGoodType> list) {
        List = list;
    }

    public String getAppShopId() {
        return AppShopId;
    }

    public void setAppShopId(String appShopId) {
        AppShopId = appShopId;
    }

    public List<WeShopGoodType> getProductTypeList() {
        return ProductTypeList;
    }

    public void setProductTypeList(List<WeShopGoodType> productTypeList) {
        ProductTypeList = productTypeList;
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

    @Override
    public String toString() {
        // Prints AppShopId, ProductTypeList, Result and Msg; the List field does not appear in the
        // output.
        return "WeShopGoodTypeParseEntity [AppShopId="
                + AppShopId
                + ", ProductTypeList="
                + ProductTypeList + ", Result=" + Result + ", Msg=" + Msg + "]";
    }


}
