/*
 * Declares no members of its own, so it carries only what BaseDataResponse defines.
 */
package com.galmelio.parseentity;

public class GetAuthCodeParseEntity extends BaseDataResponse {
}
