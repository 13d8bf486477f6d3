package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), receipts and value cards.
 */
public class ReceiptArea {
}
