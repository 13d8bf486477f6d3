/*
 * Sends the deliveryMoneyInfo string to the InsertSupplyDeliveryMoney method of the
 * sWebShopNew.asmx service and returns the JSON reply, or Result false with an empty Msg if the
 * call throws.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 添加或更新邮费
 */
public class InsertOrUpdateFreightService implements IGetServiceData
{
    private GetData getData;
    private String deliveryMoneyInfo;

    public InsertOrUpdateFreightService(String deliveryMoneyInfo)
    {
        this.deliveryMoneyInfo = deliveryMoneyInfo;
        // Created after deliveryMoneyInfo is set, since the inner constructor adds it to the call
        // immediately; the class passes the string on without reformatting it.
        getData = new GetData("InsertSupplyDeliveryMoney", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData()
    {
        return getData.GetData();
    }

    class GetData extends GetWebServiceData
    {
        public GetData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            rpc.addProperty("deliveryMoneyInfo", deliveryMoneyInfo);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
