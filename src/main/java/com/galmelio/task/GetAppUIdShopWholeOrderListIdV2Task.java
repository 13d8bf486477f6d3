/*
 * Converts the reply into GetAppUIdShopWholeOrderListIdV2ParseEntity through the same flag check
 * as the non-V2 task: fastjson binds the full text on a true "Result", and otherwise a blank
 * entity carries result false with the server's "Msg" or the fixed network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppUIdShopWholeOrderListIdV2ParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppUIdShopWholeOrderListIdV2Task extends BaseTaskService<GetAppUIdShopWholeOrderListIdV2ParseEntity> {

    public GetAppUIdShopWholeOrderListIdV2Task(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppUIdShopWholeOrderListIdV2ParseEntity getBaseParseentity(String backjson) {
        GetAppUIdShopWholeOrderListIdV2ParseEntity entity = new GetAppUIdShopWholeOrderListIdV2ParseEntity();
        try {
            JSONObject object = new JSONObject(backjson);
            boolean result = object.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, GetAppUIdShopWholeOrderListIdV2ParseEntity.class);
            } else {
                entity.setResult(false);
                entity.setMsg(object.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            // Reached when the text is not a JSON object or lacks "Result", or when a false reply
            // lacks "Msg".
            entity.setMsg("网络不佳");
        }

        return entity;
    }

}
