/*
 * Calls GetSubjectRecordInfoAppList with the auth header and no parameters, and returns the JSON
 * reply. Its endpoint is sWebShop.asmx rather than sWebShopNew.asmx.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * @类 描 述：专题记录信息列表
 */
public class SubjectRecordInfoData implements IGetServiceData {
	
	SubjectRecord subjectRecord;
	public SubjectRecordInfoData() {
		subjectRecord = new SubjectRecord("GetSubjectRecordInfoAppList", "sWebShop.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		// Every call runs the same request, the one built in the constructor.
		return subjectRecord.GetData();
		
	}
	class SubjectRecord extends GetWebServiceData {

		public SubjectRecord(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
