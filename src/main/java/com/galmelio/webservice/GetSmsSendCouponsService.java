/*
 * Asks the sWebShopNew.asmx service to send a coupon by SMS to a mobile number and returns the
 * JSON reply. The number and coupon id are stored before the request is built, since the inner
 * constructor copies them into the call.
 */
package com.galmelio.webservice;

import android.util.Log;

import org.kxml2.kdom.Element;

public class GetSmsSendCouponsService implements IGetServiceData
{
	String MobileNo;
	int CouponsId;
	GetData getdata;

    public GetSmsSendCouponsService(String MobileNo,int CouponsId)
    {
    	this.MobileNo=MobileNo;
    	this.CouponsId=CouponsId;
        getdata = new GetData("GetSmsSendCoupons", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData()
    {
        String json = getdata.GetData();
        // Logs the reply at info level, including the failure JSON when the call threw.
        Log.i("duan3", json);
        return json;
    }

    class GetData extends GetWebServiceData
    {
        public GetData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            
            rpc.addProperty("MobileNo", MobileNo);
            rpc.addProperty("CouponsId", CouponsId);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
