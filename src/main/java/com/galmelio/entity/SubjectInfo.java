/*
 * An empty subclass of SubjectInfo_FromeGoods that declares no members of its own.
 */
package com.galmelio.entity;

public class SubjectInfo extends SubjectInfo_FromeGoods {
}
