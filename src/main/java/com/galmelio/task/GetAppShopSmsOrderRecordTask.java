/*
 * Parses the reply for GetAppShopSmsOrderRecordEntity: org.json checks the "Result" flag first,
 * and only on true is the full text bound by fastjson; otherwise the result is a new entity marked
 * failed.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopSmsOrderRecordEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求供应商短信订单记录
 */
public class GetAppShopSmsOrderRecordTask extends BaseTaskService<GetAppShopSmsOrderRecordEntity> {

    public GetAppShopSmsOrderRecordTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppShopSmsOrderRecordEntity getBaseParseentity(String backjson) {
        GetAppShopSmsOrderRecordEntity parseModle = new GetAppShopSmsOrderRecordEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                // The fastjson result replaces the blank instance, so its fields, including
                // result, come from the reply rather than being set here.
                parseModle = JSON.parseObject(backjson, GetAppShopSmsOrderRecordEntity.class);
            } else {
                parseModle.setResult(false);
                // If "Msg" is absent, getString throws and the catch overwrites the message with
                // the network text.
                parseModle.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parseModle.setResult(false);
            parseModle.setMsg("网络不佳");
        }
        return parseModle;
    }

}
