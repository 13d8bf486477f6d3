package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), products: publish, edit, list, sell, categories.
 */
public class ProductArea {
}
