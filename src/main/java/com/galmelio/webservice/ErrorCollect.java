/*
 * Sends device text and error text to the CollectErrorAndroid operation, together with a constant
 * device type string, under the auth SOAP header. Unlike the other requests here, this operation
 * is on sWebShop.asmx. GetJsonData returns the request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ErrorCollect implements IGetServiceData {

    String ErrorInfo;
    String DeviceInfo;
    GetWebServiceData GWSD;

    /**
     * The parameters come in the order device info first, then error info, which is the reverse of
     * the field declarations.
     */
    public ErrorCollect(String DeviceInfo, String ErrorInfo) {
        super();
        this.ErrorInfo = ErrorInfo;
        this.DeviceInfo = DeviceInfo;
        GWSD = new ErrortoServer("CollectErrorAndroid", "sWebShop.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {

        return GWSD.GetData();
    }

    public class ErrortoServer extends GetWebServiceData {

        public ErrortoServer(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("Devicetype", "android\ufffd\u0175\uac66");
            rpc.addProperty("DeviceInfo", DeviceInfo);
            rpc.addProperty("ErrorInfo", ErrorInfo);
        }

        @Override
        public String ExcepVaule() {
            // This returns an empty string rather than a JSON object.
            return "";
        }
    }

}
