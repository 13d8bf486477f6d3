// Stand-in for the SOAP client library the app carries under the package org.melrato (a kSOAP-like
// library under another name; no registry serves it). Written from its callers (GetWebServiceData,
// HasAttributes) and the SOAP 1.1 wire format an ASMX service expects.
package org.melrato.serialization;

// Only the parameter type of HasAttributes.getAttributeInfo; nothing implements HasAttributes.
public class AttributeInfo {
}
