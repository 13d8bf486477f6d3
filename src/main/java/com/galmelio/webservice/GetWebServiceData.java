/*
 * Base class for the SOAP requests: a subclass chooses the method name, endpoint file and header,
 * adds call parameters to rpc in its constructor, and supplies the JSON returned on failure.
 * GetData wraps rpc in an envelope, posts it and returns the first property of the reply as text.
 * The endpoint is fixed from the static fields when the object is built.
 */
package com.galmelio.webservice;

import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;

import org.kxml2.kdom.Element;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public abstract class GetWebServiceData
{
    protected SoapObject rpc;
    public static String WebserviceUrl = "http://webservice.example";
    public static String WSNAMESPACE = "http://webservice.example";
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
    String methodName;
    String PointUrl;
    Element[] header;
    public HttpTransportSE transport;

    public GetWebServiceData(String methodName, String PointUrl)
    {
        this.methodName = methodName;
        this.PointUrl = PointUrl;
        // The two-argument form falls back to the default auth SOAP header.
        header = WebServiceSoap.AuthSOAPHeader();
        rpc = new SoapObject(WSNAMESPACE, methodName);
        // For instance a PointUrl of sWebShopNew.asmx yields WebserviceUrl, a slash, then
        // sWebShopNew.asmx.
        String endPointUrl = WebserviceUrl + "/" + PointUrl;
        transport = new HttpTransportSE(endPointUrl);
    }

    public GetWebServiceData(String methodName, String PointUrl, Element[] header)
    {
        this.methodName = methodName;
        this.PointUrl = PointUrl;
        this.header = header;
        rpc = new SoapObject(WSNAMESPACE, methodName);
        String endPointUrl = WebserviceUrl + "/" + PointUrl;
        transport = new HttpTransportSE(endPointUrl);
    }

    public GetWebServiceData(String methodName, String PointUrl, Element[] header, int timeOut)
    {
        this.methodName = methodName;
        this.PointUrl = PointUrl;
        this.header = header;
        rpc = new SoapObject(WSNAMESPACE, methodName);
        String endPointUrl = WebserviceUrl + "/" + PointUrl;
        // ksoap2 reads timeOut in milliseconds.
        transport = new HttpTransportSE(endPointUrl, timeOut);
    }

    public String GetData()
    {
        String jsonString = "";
        // For GetToken this is WSNAMESPACE, a slash, then GetToken.
        String SOAPAction = WSNAMESPACE + "/" + methodName;
        envelope.headerOut = header;
        envelope.bodyOut = rpc;
        // Makes ksoap2 encode the call in the form ASP.NET services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        try
        {
            transport.call(SOAPAction, envelope);
            CommontUtils.logI("cdt", envelope.bodyOut.toString());
            CommontUtils.logI("cdt", envelope.bodyIn.toString());
            SoapObject object = (SoapObject) envelope.bodyIn;

            // An absent or empty body yields an empty string, not the fallback.
            if (object != null && object.getPropertyCount() > 0)
            {
                jsonString = object.getProperty(0).toString();
            }
        }

        catch (Exception e)
        {
            // Any exception from the call, the logging or the cast ends here and is replaced by
            // the subclass's fallback JSON.
            jsonString = ExcepVaule();
            H_LogUtils.LogE("GetWebServiceData---捕获异常 = " + e.toString());
        }
        return jsonString;
    }

    // 调用出错时返回的默认 JSON
    public abstract String ExcepVaule();
}
