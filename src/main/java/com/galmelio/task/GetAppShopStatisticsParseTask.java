/*
 * Maps the reply for GetAppShopStatisticsParseEntity: org.json reads "Result" first, fastjson
 * binds the full text only when it is true, and the failure paths return a blank entity with
 * result false.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopStatisticsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/** 供应商短信服务：统计 *
 */
public class GetAppShopStatisticsParseTask extends BaseTaskService<GetAppShopStatisticsParseEntity> {

    public GetAppShopStatisticsParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppShopStatisticsParseEntity getBaseParseentity(String backjson) {
        GetAppShopStatisticsParseEntity parseModle = new GetAppShopStatisticsParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                // On success the text is parsed twice, once by org.json for the flag and once here
                // by fastjson for the fields.
                parseModle = JSON.parseObject(backjson, GetAppShopStatisticsParseEntity.class);
            } else {
                parseModle.setResult(false);
                parseModle.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            // The stack trace is printed and the method returns normally, so failure shows only
            // through the returned entity.
            e.printStackTrace();
            parseModle.setResult(false);
            parseModle.setMsg("网络不佳");
        }
        return parseModle;
    }

}
