/*
 * Adds nothing to BaseDataResponse; it gives this reply a type of its own.
 */
package com.galmelio.parseentity;

public class WholeSaleOrderStateParseEntity extends BaseDataResponse {
}
