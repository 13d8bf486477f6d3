/*
 * Names a response type that adds nothing beyond what BaseDataResponse inherits.
 */
package com.galmelio.parseentity;

public class AddAppShopMemberLabelSetInfoParseEntity extends BaseDataResponse {
}
