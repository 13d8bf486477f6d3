/*
 * Calls the DeleteSupplyDeliveryMoney operation of sWebShopNew.asmx with an area code and a shop
 * id under the auth SOAP header. GetJsonData returns what the inner request's GetData yields.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 删除运送区域和价格
 *
 */
public class DeleteFreightResultService implements IGetServiceData {

    private String areaCode;
    private String appShopId;
    private GetData getData;

    public DeleteFreightResultService(String areaCode, String appShopId) {
        super();
        this.areaCode = areaCode;
        this.appShopId = appShopId;
        // The inner constructor reads areaCode and appShopId, so both must be assigned before this
        // line.
        getData = new GetData("DeleteSupplyDeliveryMoney", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        return getData.GetData();
    }

    class GetData extends GetWebServiceData {

        public GetData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("areaCode", areaCode);
            rpc.addProperty("appShopId", appShopId);
        }

        @Override
        public String ExcepVaule() {
            // A fixed JSON object with Result false and an empty Msg.
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
