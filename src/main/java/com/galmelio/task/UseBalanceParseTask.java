/*
 * Turns the reply to a balance-use request into a UseBalanceParseEntity: Result true maps the full
 * JSON through fastjson, Result false records the server's Msg, and a reply org.json cannot read
 * becomes a failure carrying a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.UseBalanceParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class UseBalanceParseTask extends BaseTaskService<UseBalanceParseEntity>
{

    public UseBalanceParseTask(Context mcontext, IGetServiceData iGS, Handler sHandler)
    {
        super(mcontext, iGS, sHandler);
    }

    @Override
    public UseBalanceParseEntity getBaseParseentity(String backjson)
    {
        UseBalanceParseEntity entity = new UseBalanceParseEntity();
        try
        {
            JSONObject obj = new JSONObject(backjson);
            // A missing or non-boolean Result throws here, and the catch reports it as a network
            // problem.
            boolean result = obj.getBoolean("Result");
            if (result)
            {
                entity = JSON.parseObject(backjson, UseBalanceParseEntity.class);
            } else
            {
                entity.setResult(false);
                entity.setMsg(obj.getString("Msg"));
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            entity.setResult(false);
            entity.setMsg("网络不佳");
        }

        return entity;
    }

}
