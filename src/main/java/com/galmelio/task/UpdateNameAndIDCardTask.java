/*
 * Reads the server's reply to writing a name and ID-card number, returning a BaseDataResponse
 * through the BaseParseentity type the base task is bound to. A true Result maps the full reply
 * with fastjson, a false one keeps only Msg, and unreadable JSON gives a fixed failure message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.BaseParseentity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写入姓名和身份证号码
 */
public class UpdateNameAndIDCardTask extends BaseTaskService<BaseParseentity>
{

    public UpdateNameAndIDCardTask(Context mcontext, IGetServiceData iGS, Handler sHandler)
    {
        super(mcontext, iGS, sHandler);
    }

    @Override
    public BaseParseentity getBaseParseentity(String backjson)
    {
        BaseDataResponse entity = new BaseDataResponse();
        try
        {
            JSONObject object = new JSONObject(backjson);
            boolean result = object.getBoolean("Result");
            if (result)
            {
                entity = JSON.parseObject(backjson, BaseDataResponse.class);
            } else
            {
                entity.setResult(false);
                // getString throws when Msg is absent, so that case also ends in the catch below.
                entity.setMsg(object.getString("Msg"));
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            entity.setResult(false);
            entity.setMsg("网络不佳...");
        }
        return entity;
    }
}
