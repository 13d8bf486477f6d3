package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), SMS marketing and coupons.
 */
public class SmsArea {
}
