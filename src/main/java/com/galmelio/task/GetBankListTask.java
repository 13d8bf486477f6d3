/*
 * Turns the reply into a GetBankListParseEntity: org.json checks the "Result" flag, fastjson maps
 * the whole text when it is true, and a false flag or an org.json error returns a blank entity
 * with result false and a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetBankListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取银行列表
 */
public class GetBankListTask extends BaseTaskService<GetBankListParseEntity> {

    public GetBankListTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetBankListParseEntity getBaseParseentity(String backjson) {
        GetBankListParseEntity parseModle = new GetBankListParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                parseModle = JSON.parseObject(backjson, GetBankListParseEntity.class);
            } else {
                parseModle.setResult(false);
                parseModle.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parseModle.setResult(false);
            // Example: the text [1,2] is an array, not an object, so the constructor throws and
            // this branch returns result false with 网络不佳.
            parseModle.setMsg("网络不佳");
        }
        return parseModle;
    }

}
