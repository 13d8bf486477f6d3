/*
 * Adds nothing to BaseDataResponse and only gives that response type another name.
 */
package com.galmelio.entity;

import com.galmelio.parseentity.BaseDataResponse;

public class Result_Msg extends BaseDataResponse {
}
