/*
 * Builds the SOAP header arrays that the request classes pass to GetWebServiceData. Each method
 * returns a new one-element array whose root element, in NAMESPACE, holds credential children
 * followed by area, shop, location and device details. Those values are read at call time from
 * BaseApplication and from a new LocalConfig. AuthSOAPHeader sends the application's API key and
 * secret. ClientAuthSOAPHeader sends the client-user fields and an empty AreaCode.
 */
package com.galmelio.webservice;

import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.DeviceCheck;
import com.galmelio.utils.LocalConfig;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class WebServiceSoap {
    /**
     * Copied from GetWebServiceData.WSNAMESPACE when the class loads, and used by every element
     * both methods create. Because it is public and not final, assigning it later changes the
     * namespace of headers built afterwards.
     */
    public static String NAMESPACE = GetWebServiceData.WSNAMESPACE;
    
    /**
     * The root is ShopAuthenticationDy with twelve children in fixed order: UserId and PassWord
     * from the API key and secret, then AreaCode, ShopNo, AppShopId, Latitude, Longitude,
     * DeviceNo, DeviceType, SystemVersion, AppVersion and SupplyUserId. Values are read on each
     * call, so a header built earlier keeps the values of that moment.
     */
    public static Element[] AuthSOAPHeader()
    {
    	LocalConfig lconfig = new LocalConfig();
        // The array holds just the one root element, stored at index 0.
        Element[] header = new Element[1];

        header[0] = new Element().createElement(WebServiceSoap.NAMESPACE,
                "ShopAuthenticationDy");

        Element username = new Element().createElement(WebServiceSoap.NAMESPACE,
                "UserId");
        username.addChild(Node.TEXT, BaseApplication.getInstance().GetAPIKey());
        header[0].addChild(Node.ELEMENT, username);

        Element pass = new Element().createElement(WebServiceSoap.NAMESPACE,
                "PassWord");
        pass.addChild(Node.TEXT, BaseApplication.getInstance().GetAPISecret());
        header[0].addChild(Node.ELEMENT, pass);

        // The instance is not stored. It is constructed after the credentials are added and before
        // any LocalConfig value is read below.
        new DeviceCheck(BaseApplication.getInstance());
        
        Element AreaCode=new Element().createElement(WebServiceSoap.NAMESPACE, "AreaCode");
        AreaCode.addChild(Node.TEXT, lconfig.GetAreaCode());
        header[0].addChild(Node.ELEMENT, AreaCode);
        
        Element ShopNo=new Element().createElement(WebServiceSoap.NAMESPACE, "ShopNo");
        ShopNo.addChild(Node.TEXT, lconfig.GetShopNo());
        header[0].addChild(Node.ELEMENT, ShopNo);
        
        Element AppShopId=new Element().createElement(WebServiceSoap.NAMESPACE, "AppShopId");
        AppShopId.addChild(Node.TEXT, lconfig.getAppShopId());
        header[0].addChild(Node.ELEMENT, AppShopId);
        
        Element Latitude=new Element().createElement(WebServiceSoap.NAMESPACE, "Latitude");
        Latitude.addChild(Node.TEXT, lconfig.getLatitude());
        header[0].addChild(Node.ELEMENT, Latitude);

        Element Longitude=new Element().createElement(WebServiceSoap.NAMESPACE, "Longitude");
        Longitude.addChild(Node.TEXT, lconfig.getLongitude());
        header[0].addChild(Node.ELEMENT, Longitude);
        
        Element DevieNo=new Element().createElement(WebServiceSoap.NAMESPACE, "DeviceNo");
        DevieNo.addChild(Node.TEXT, lconfig.getDeviceNo());
        header[0].addChild(Node.ELEMENT, DevieNo);
        
        Element DeviceType=new Element().createElement(WebServiceSoap.NAMESPACE, "DeviceType");
        // The same fixed literal is sent for every device, while the other children come from
        // LocalConfig or BaseApplication.
        DeviceType.addChild(Node.TEXT, "android手机");
        header[0].addChild(Node.ELEMENT, DeviceType);
        
        Element SystemVersion = new Element().createElement(WebServiceSoap.NAMESPACE, "SystemVersion");
        SystemVersion.addChild(Node.TEXT, lconfig.getSystemVersion());
        header[0].addChild(Node.ELEMENT, SystemVersion);
        
        Element AppVersion = new Element().createElement(WebServiceSoap.NAMESPACE, "AppVersion");
        AppVersion.addChild(Node.TEXT, lconfig.getAppVersion());
        header[0].addChild(Node.ELEMENT, AppVersion);
        
        Element SupplyUserId=new Element().createElement(WebServiceSoap.NAMESPACE, "SupplyUserId");
        SupplyUserId.addChild(Node.TEXT, lconfig.getSupplyUserId());
        header[0].addChild(Node.ELEMENT, SupplyUserId);
        return header;
    }
    /**
     * The root is UserAuthentication, with twelve children in all. UserId and PassWord come from
     * ClientUserAuthId and ClientUserAuthPsd, and AreaCode is always empty. The rest come from the
     * same sources as in AuthSOAPHeader, except that ShopNo and AppShopId follow Latitude and
     * Longitude.
     */
    public static Element[] ClientAuthSOAPHeader()

    {
    	Element[] header = new Element[1];
		header[0] = new Element().createElement(
				WebServiceSoap.NAMESPACE, "UserAuthentication");

		Element username = new Element().createElement(
				WebServiceSoap.NAMESPACE, "UserId");
		username.addChild(Node.TEXT, BaseApplication.getInstance().ClientUserAuthId);
		header[0].addChild(Node.ELEMENT, username);

		Element pass = new Element().createElement(WebServiceSoap.NAMESPACE,
				"PassWord");
		pass.addChild(Node.TEXT, BaseApplication.getInstance().ClientUserAuthPsd);
		header[0].addChild(Node.ELEMENT, pass);
		
		Element areacode=new Element().createElement(WebServiceSoap.NAMESPACE, "AreaCode");
		// Added with empty text rather than left out, so the AreaCode element is still present in
		// this header.
		areacode.addChild(Node.TEXT, "");
		header[0].addChild(Node.ELEMENT, areacode);
		
		// Created only after the credential and AreaCode children, since none of those read it.
		LocalConfig lconfig = new LocalConfig();
        Element Latitude = new Element().createElement(WebServiceSoap.NAMESPACE, "Latitude");
        Latitude.addChild(Node.TEXT, lconfig.getLatitude());
        header[0].addChild(Node.ELEMENT, Latitude);

        Element Longitude = new Element().createElement(WebServiceSoap.NAMESPACE, "Longitude");
        Longitude.addChild(Node.TEXT, lconfig.getLongitude());
        header[0].addChild(Node.ELEMENT, Longitude);

        Element ShopNo = new Element().createElement(WebServiceSoap.NAMESPACE, "ShopNo");
        ShopNo.addChild(Node.TEXT, lconfig.GetShopNo());
        header[0].addChild(Node.ELEMENT, ShopNo);

        Element AppShopId = new Element().createElement(WebServiceSoap.NAMESPACE, "AppShopId");
        AppShopId.addChild(Node.TEXT, lconfig.getAppShopId());
        header[0].addChild(Node.ELEMENT, AppShopId);

        Element DevieNo = new Element().createElement(WebServiceSoap.NAMESPACE, "DeviceNo");
        DevieNo.addChild(Node.TEXT, lconfig.getDeviceNo());
        header[0].addChild(Node.ELEMENT, DevieNo);

        Element DeviceType = new Element().createElement(WebServiceSoap.NAMESPACE, "DeviceType");
        DeviceType.addChild(Node.TEXT, "android手机");
        header[0].addChild(Node.ELEMENT, DeviceType);

        Element SystemVersion = new Element().createElement(WebServiceSoap.NAMESPACE, "SystemVersion");
        SystemVersion.addChild(Node.TEXT, lconfig.getSystemVersion());
        header[0].addChild(Node.ELEMENT, SystemVersion);

        Element AppVersion = new Element().createElement(WebServiceSoap.NAMESPACE, "AppVersion");
        AppVersion.addChild(Node.TEXT, lconfig.getAppVersion());
        header[0].addChild(Node.ELEMENT, AppVersion);

        Element SupplyUserId = new Element().createElement(WebServiceSoap.NAMESPACE, "SupplyUserId");
        SupplyUserId.addChild(Node.TEXT, lconfig.getSupplyUserId());
        header[0].addChild(Node.ELEMENT, SupplyUserId);

        return header;

    }

}
