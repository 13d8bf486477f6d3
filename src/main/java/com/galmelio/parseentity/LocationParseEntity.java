/*
 * Adds nothing to BaseDataResponse, so its instances expose only inherited members.
 */
package com.galmelio.parseentity;

public class LocationParseEntity extends BaseDataResponse {
}
