/*
 * Requests one page of TaskListShow on sWebShopNew.asmx with the auth header, sending the caller's
 * PageNo and a fixed PageSize, and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/*  
 * 任务列表（分页，每页20条）
 * */
public class TaskListShowService implements IGetServiceData {
    private int PageNo;

    SubjectRecord subjectRecord;

    public TaskListShowService(int PageNo) {
        // Set before SubjectRecord is built, because the SubjectRecord constructor reads PageNo.
        this.PageNo = PageNo;
        subjectRecord = new SubjectRecord("TaskListShow", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        return subjectRecord.GetData();

    }

    class SubjectRecord extends GetWebServiceData {

        public SubjectRecord(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("PageNo", PageNo);
            // The page size is fixed at 20, so callers can only choose which page to request.
            rpc.addProperty("PageSize", 20);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
