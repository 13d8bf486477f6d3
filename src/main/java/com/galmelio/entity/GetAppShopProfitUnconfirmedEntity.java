/*
 * Describes one labelled value with a colour: a name, a value string and a colour string. All
 * three are held as text with no format check, and the object is filled through setters after the
 * implicit no-argument constructor.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetAppShopProfitUnconfirmedEntity implements Serializable {

    private static final long serialVersionUID = 2250889675504887301L;

    private String ItemName;
    /**
     * The field and its accessors keep the spelling Vaule, so code that calls getItemValue will
     * not compile.
     */
    private String ItemVaule;
    //颜色标注
    private String ItemColor;

    @Override
    public String toString() {
        return "GetAppShopProfitUnconfirmedEntity [ItemName=" + ItemName + ", ItemVaule=" + ItemVaule + ", ItemColor="
                + ItemColor + "]";
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemVaule() {
        return ItemVaule;
    }

    public void setItemVaule(String itemVaule) {
        ItemVaule = itemVaule;
    }

    public String getItemColor() {
        return ItemColor;
    }

    public void setItemColor(String itemColor) {
        ItemColor = itemColor;
    }
}
