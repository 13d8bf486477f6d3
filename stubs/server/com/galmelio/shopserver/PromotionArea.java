package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), promotion: adverts, exchange goods, agency, recommended products, profit.
 */
public class PromotionArea {
}
