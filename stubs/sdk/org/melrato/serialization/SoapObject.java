// Stand-in for the SOAP client library the app carries under the package org.melrato (a kSOAP-like
// library under another name; no registry serves it). Written from its callers (GetWebServiceData,
// HasAttributes) and the SOAP 1.1 wire format an ASMX service expects.
package org.melrato.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A named element with ordered named properties: the method call on the way out (String and
 * Integer values), the response element on the way in (String values, or SoapObjects for
 * elements that have child elements).
 */
public class SoapObject {

	final String namespace;
	final String name;
	final List<String> propertyNames = new ArrayList<String>();
	final List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	public int getPropertyCount() {
		return propertyValues.size();
	}

	public Object getProperty(int index) {
		return propertyValues.get(index);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < propertyValues.size(); i++) {
			sb.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
