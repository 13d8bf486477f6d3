/*
 * Parses the reply for a single AppSubjectParseEntity: a true "Result" lets fastjson fill the
 * entity from the whole text, while a false flag or an org.json error returns a blank entity
 * marked failed.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppSubjectParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppSubjectParseTask extends BaseTaskService<AppSubjectParseEntity> {

    public GetAppSubjectParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public AppSubjectParseEntity getBaseParseentity(String backjson) {
        AppSubjectParseEntity parseModle = new AppSubjectParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                parseModle = JSON.parseObject(backjson, AppSubjectParseEntity.class);
            } else {
                parseModle.setResult(false);
                // Example: {"Result":false,"Msg":"none"} returns result false and msg "none", with
                // all other fields at their defaults.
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
