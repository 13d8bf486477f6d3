/*
 * Converts the reply text into a GetAppShopSmsModuleParseEntity for the BaseTaskService it
 * extends. The required "Result" flag picks the path: true maps the whole text with fastjson,
 * false returns a fresh entity holding the server's "Msg", and an org.json error returns a failed
 * entity with a fixed network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopSmsModuleParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求供应商短信版订单模块数
 */
public class GetAppShopSmsModuleTask extends BaseTaskService<GetAppShopSmsModuleParseEntity> {

    public GetAppShopSmsModuleTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppShopSmsModuleParseEntity getBaseParseentity(String backjson) {
        GetAppShopSmsModuleParseEntity entity = new GetAppShopSmsModuleParseEntity();
        try {
            JSONObject object = new JSONObject(backjson);
            // A missing or non-boolean "Result" throws here, so such replies take the catch path
            // instead of the else branch.
            boolean result = object.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, GetAppShopSmsModuleParseEntity.class);
            } else {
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
