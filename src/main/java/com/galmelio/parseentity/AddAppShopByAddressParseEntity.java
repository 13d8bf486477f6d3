/*
 * Declares no members of its own and reuses the Result flag and Msg from BaseDataResponse.
 */
package com.galmelio.parseentity;

public class AddAppShopByAddressParseEntity extends BaseDataResponse {
}
