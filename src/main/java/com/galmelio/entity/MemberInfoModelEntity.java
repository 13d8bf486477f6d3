/*
 * Declares no fields or methods and only marks itself Serializable.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class MemberInfoModelEntity implements Serializable {
}
