/*
 * Adds nothing to ProductQuantityParseEntity; it only gives the cart reply a type of its own.
 */
package com.galmelio.parseentity;

public class ShoppingCartProQuantityParseEntity extends ProductQuantityParseEntity {
}
