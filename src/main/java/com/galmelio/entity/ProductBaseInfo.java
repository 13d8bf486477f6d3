/*
 * Declares no fields or methods beyond being Serializable.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ProductBaseInfo implements Serializable {
}
