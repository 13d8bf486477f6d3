/*
 * Maps the reply for GetAppUIdShopWholeOrderListIdParseEntity. org.json reads the required
 * "Result" flag; true gives the entity fastjson builds from the whole text, false gives a new
 * entity with result false and the server's "Msg", and any org.json error gives result false with
 * the fixed network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppUIdShopWholeOrderListIdParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppUIdShopWholeOrderListIdParseTask extends BaseTaskService<GetAppUIdShopWholeOrderListIdParseEntity> {

    public GetAppUIdShopWholeOrderListIdParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppUIdShopWholeOrderListIdParseEntity getBaseParseentity(String backjson) {
        GetAppUIdShopWholeOrderListIdParseEntity entity = new GetAppUIdShopWholeOrderListIdParseEntity();
        try {
            JSONObject jsonObject = new JSONObject(backjson);
            boolean result = jsonObject.getBoolean("Result");
            if (result) {
                // Whatever fastjson maps is returned as is; nothing is checked or added after
                // binding.
                entity = JSON.parseObject(backjson, GetAppUIdShopWholeOrderListIdParseEntity.class);
            } else {
                entity.setResult(false);
                entity.setMsg(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            entity.setMsg("网络不佳");
        }

        return entity;
    }

}
