/*
 * Reads the JSON reply for GetAppShopSmsRecordParseEntity, checking "Result" with org.json before
 * binding the whole text with fastjson on success; on a false flag or an org.json error it returns
 * a blank entity marked failed with a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopSmsRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商短信模块发送短信记录
 */
public class GetAppShopSmsRecordTask extends BaseTaskService<GetAppShopSmsRecordParseEntity> {

    public GetAppShopSmsRecordTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppShopSmsRecordParseEntity getBaseParseentity(String backjson) {
        GetAppShopSmsRecordParseEntity entity = new GetAppShopSmsRecordParseEntity();
        try {
            JSONObject object = new JSONObject(backjson);
            boolean result = object.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, GetAppShopSmsRecordParseEntity.class);
            } else {
                // Only result and msg are set on failure; every other field keeps the value the
                // no-argument constructor gave it.
                entity.setResult(false);
                entity.setMsg(object.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            entity.setMsg("网络不佳");
        }

        return entity;
    }

}
