/*
 * Declares no members, so it carries only what BaseDataResponse defines.
 */
package com.galmelio.parseentity;

public class JustResultAndMsgParseEntity extends BaseDataResponse {
}
