// Stand-in for the kSOAP2 SOAP client library (org.ksoap2), which no registry serves. Written from
// its callers (GetWebServiceData, HasAttributes) and the SOAP 1.1 wire format an ASMX service expects.
package org.ksoap2.serialization;

// Only the parameter type of HasAttributes.getAttributeInfo; nothing implements HasAttributes.
public class AttributeInfo {
}
