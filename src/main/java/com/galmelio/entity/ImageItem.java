/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
}
