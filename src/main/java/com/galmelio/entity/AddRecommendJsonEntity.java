/*
 * Adds nothing to RecommentProductEntity and reuses that type's fields under another name.
 */
package com.galmelio.entity;

public class AddRecommendJsonEntity extends RecommentProductEntity {
}
