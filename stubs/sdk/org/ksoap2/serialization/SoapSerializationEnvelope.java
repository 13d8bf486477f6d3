// Stand-in for the kSOAP2 SOAP client library (org.ksoap2), which no registry serves. Written from
// its callers (GetWebServiceData, HasAttributes) and the SOAP 1.1 wire format an ASMX service expects.
package org.ksoap2.serialization;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A SOAP 1.1 envelope: write() puts headerOut into the Header and the SoapObject bodyOut into the
 * Body; parse() reads a reply's first Body element into bodyIn as a SoapObject, or throws on a Fault.
 */
public class SoapSerializationEnvelope {

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/1999/XMLSchema-instance";

	public Object bodyOut;
	public Object bodyIn;
	public Element[] headerOut;
	// The method element is always written the .NET way (unprefixed, in its own default namespace).
	public boolean dotNet;

	// Only version 100 (SOAP 1.1) is used, and it is the only one written.
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The reply's result value (the first property of bodyIn), or null if there is none. */
	public Object getResponse() {
		SoapObject response = (SoapObject) bodyIn;
		return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
	}

	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("v", ENV);
		writer.setPrefix("i", XSI);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Header");
		if (headerOut != null) {
			for (Element element : headerOut) {
				element.write(writer);
			}
		}
		writer.endTag(ENV, "Header");
		writer.startTag(ENV, "Body");
		SoapObject rpc = (SoapObject) bodyOut;
		writer.setPrefix("", rpc.namespace);
		writer.startTag(rpc.namespace, rpc.name);
		for (int i = 0; i < rpc.propertyValues.size(); i++) {
			Object value = rpc.propertyValues.get(i);
			writer.startTag(rpc.namespace, rpc.propertyNames.get(i));
			if (value == null) {
				writer.attribute(XSI, "nil", "true");
			} else {
				writer.text(value.toString());
			}
			writer.endTag(rpc.namespace, rpc.propertyNames.get(i));
		}
		writer.endTag(rpc.namespace, rpc.name);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.flush();
	}

	/** Expects a namespace-aware parser positioned before the Envelope. */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		bodyIn = null;
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
			skip(parser);
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		if (parser.nextTag() != XmlPullParser.START_TAG) {
			return;
		}
		String namespace = parser.getNamespace();
		String name = parser.getName();
		Object value = read(parser);
		if ("Fault".equals(name) && ENV.equals(namespace)) {
			throw new IOException("SOAP Fault: " + value);
		}
		bodyIn = value instanceof SoapObject ? value : new SoapObject(namespace, name);
	}

	// Reads the element the parser is on: a SoapObject if it has child elements, else its text.
	private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		SoapObject object = null;
		StringBuilder text = new StringBuilder();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(namespace, name);
				}
				String childName = parser.getName();
				object.addProperty(childName, read(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				return object != null ? object : text.toString();
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
	}

	private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
	}
}
