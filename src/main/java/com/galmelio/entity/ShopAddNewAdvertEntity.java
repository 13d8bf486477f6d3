/*
 * Pairs one advert record with one product record so both travel together as a single Serializable
 * object. Writing it out only succeeds because both nested types are Serializable too.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShopAddNewAdvertEntity implements Serializable
{

    private static final long serialVersionUID = -3802104282512734394L;
    /** 广告信息*/
    private ShopAddNewAdvertAdvertInfoEntity AdvertInfo;
    /** 商品信息*/
    private ShopAddNewAdvertProductInfoEntity ProductInfo;

    @Override
    public String toString() {
        // Each part's toString is called through string concatenation, so a part that was never
        // set prints as "null".
        return "ShopAddNewAdvertEntity [AdvertInfo=" + AdvertInfo
                + ", ProductInfo=" + ProductInfo + "]";
    }

    public ShopAddNewAdvertAdvertInfoEntity getAdvertInfo() {
        return AdvertInfo;
    }

    public void setAdvertInfo(ShopAddNewAdvertAdvertInfoEntity advertInfo) {
        AdvertInfo = advertInfo;
    }

    public ShopAddNewAdvertProductInfoEntity getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(ShopAddNewAdvertProductInfoEntity productInfo) {
        ProductInfo = productInfo;
    }

}
