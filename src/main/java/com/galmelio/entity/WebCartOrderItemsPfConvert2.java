/*
 * An empty subclass of WebCartOrderItemsPfConvert that declares no members of its own.
 */
package com.galmelio.entity;

public class WebCartOrderItemsPfConvert2 extends WebCartOrderItemsPfConvert {
}
