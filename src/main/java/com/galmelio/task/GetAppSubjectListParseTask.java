/*
 * Builds an AppSubjectListParseEntity from reply text: org.json checks the "Result" flag, fastjson
 * binds the whole reply when it is true, and a false flag or an org.json error leaves a blank
 * entity with result false and a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppSubjectListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppSubjectListParseTask extends BaseTaskService<AppSubjectListParseEntity> {

    public GetAppSubjectListParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public AppSubjectListParseEntity getBaseParseentity(String backjson) {
        // Kept as the return value on both failure paths.
        AppSubjectListParseEntity parseModle = new AppSubjectListParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                parseModle = JSON.parseObject(backjson, AppSubjectListParseEntity.class);
            } else {
                parseModle.setResult(false);
                // getString converts non-string values, so a numeric "Msg" becomes its decimal
                // text.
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
