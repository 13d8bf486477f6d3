/*
 * Exposes an attribute count and fills a caller-supplied AttributeInfo by index.
 */
package org.ksoap2.serialization;

public interface HasAttributes {

	public int getAttributeCount();
	
	public void getAttributeInfo(int index, AttributeInfo attributeInfo);
}
