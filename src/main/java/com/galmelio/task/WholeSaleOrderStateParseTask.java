/*
 * Parses a wholesale order status reply into a WholeSaleOrderStateParseEntity. A true Result maps
 * the reply with fastjson, a false one keeps the server's Msg, and an org.json parse failure
 * yields a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.WholeSaleOrderStateParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批发订单状态信息解析
 */
public class WholeSaleOrderStateParseTask extends BaseTaskService<WholeSaleOrderStateParseEntity>
{

    public WholeSaleOrderStateParseTask(Context mcontext, IGetServiceData iGS, Handler sHandler)
    {
        super(mcontext, iGS, sHandler);
    }

    @Override
    public WholeSaleOrderStateParseEntity getBaseParseentity(String backjson)
    {
        // Kept as the return value when Result is false or parsing fails, so failure paths still
        // return an entity rather than null.
        WholeSaleOrderStateParseEntity entity = new WholeSaleOrderStateParseEntity();
        try
        {
            JSONObject object = new JSONObject(backjson);
            boolean result = object.getBoolean("Result");
            if (result)
            {
                entity = JSON.parseObject(backjson, WholeSaleOrderStateParseEntity.class);
            } else
            {
                entity.setResult(false);
                entity.setMsg(object.getString("Msg"));
            }
        } catch (JSONException e)
        {
            // The failure fields are set before the stack trace is printed; either order gives the
            // same result.
            entity.setResult(false);
            entity.setMsg("网络不佳");
            e.printStackTrace();
        }
        return entity;
    }

}
