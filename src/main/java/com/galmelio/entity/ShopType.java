/*
 * Wraps a single shop class value in a Serializable holder with one getter and one setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShopType implements Serializable
{

    private String ShopClass;

    public String getShopClass() {
        return ShopClass;
    }

    public void setShopClass(String shopClass) {
        ShopClass = shopClass;
    }

}
