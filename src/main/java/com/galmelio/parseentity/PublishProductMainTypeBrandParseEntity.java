/*
 * Wraps a list of product category-and-brand entries with a result flag and a message, set either
 * through the three-argument constructor or through setters.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ProductMainTypeBrandEntity;

import java.util.List;

public class PublishProductMainTypeBrandParseEntity extends BaseParseentity{
    /**
     * The field is named List. In expressions such as the one in toString, that name means this
     * field, while the type positions spell out java.util.List in full.
     */
    private List<ProductMainTypeBrandEntity> List;
    private boolean Result;
    private String Msg;

    public PublishProductMainTypeBrandParseEntity(java.util.List<ProductMainTypeBrandEntity> list, boolean result, String msg) {
        this.List = list;
        Result = result;
        Msg = msg;
    }

    public PublishProductMainTypeBrandParseEntity() {
    }

    public java.util.List<ProductMainTypeBrandEntity> getList() {
        return this.List;
    }

    public void setList(java.util.List<ProductMainTypeBrandEntity> list) {
        this.List = list;
    }

    public boolean isResult() {
        return this.Result;
    }

    public void setResult(boolean result) {
        this.Result = result;
    }

    public String getMsg() {
        return this.Msg;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    @Override
    public String toString() {
        // The List field prints through the list's own toString, or as null if it was never set.
        return "PublishProductMainTypeBrandParseEntity [List=" + List + ", Result=" + Result + ", Msg=" + Msg + "]";
    }
}
