package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), orders and buying from suppliers.
 */
public class OrderArea {
}
