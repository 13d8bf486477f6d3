package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), red envelopes, sample packages and the task pool.
 */
public class TaskArea {
}
