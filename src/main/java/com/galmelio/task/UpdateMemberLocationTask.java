/*
 * Parses the server's reply to a member location upload into a LocationParseEntity. The Result
 * flag picks the path: true maps the whole reply with fastjson, false keeps only the server's Msg,
 * and JSON that org.json cannot read becomes a failure with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.LocationParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位传递服务器解析
 */
public class UpdateMemberLocationTask extends BaseTaskService<LocationParseEntity>
{

    public UpdateMemberLocationTask(Context mcontext, IGetServiceData iGS, Handler sHandler)
    {
        super(mcontext, iGS, sHandler);
    }

    @Override
    public LocationParseEntity getBaseParseentity(String backjson)
    {
        // Pre-built instance that carries the failure; the success path replaces it with
        // fastjson's result.
        LocationParseEntity entity = new LocationParseEntity();

        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(backjson);
            boolean result = jsonObject.getBoolean("Result");
            if (result)
            {
                entity = JSON.parseObject(backjson, LocationParseEntity.class);
            } else
            {
                entity.setResult(false);
                entity.setMsg(jsonObject.getString("Msg"));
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
