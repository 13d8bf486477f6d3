/*
 * Turns the service's JSON reply into an AddAppShopByAddressParseEntity for the BaseTaskService it
 * extends. The constructor hands its context, IGetServiceData and Handler unchanged to that base
 * class. The Result flag picks the path: true maps the whole body with fastjson, false keeps only
 * the server's Msg, and text that org.json cannot read yields a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AddAppShopByAddressParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopByAddressTask extends
        BaseTaskService<AddAppShopByAddressParseEntity> {

    public AddAppShopByAddressTask(Context context,
                                   IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public AddAppShopByAddressParseEntity getBaseParseentity(String backjson) {
        AddAppShopByAddressParseEntity entity = new AddAppShopByAddressParseEntity();
        try {
            JSONObject obj = new JSONObject(backjson);
            // getBoolean throws JSONException when Result is missing or cannot be read as a
            // boolean, so such replies end in the catch below.
            boolean result = obj.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson,
                        AddAppShopByAddressParseEntity.class);
            } else {

                entity.setResult(false);
                entity.setMsg(obj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            entity.setMsg("网络不佳");
        }

        return entity;
    }

}
