package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), notes, articles, web pages, messages, chat and push.
 */
public class NoteArea {
}
