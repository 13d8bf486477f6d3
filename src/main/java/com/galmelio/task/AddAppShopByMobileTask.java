/*
 * Builds an AddAppShopByMobileParseEntity from a reply body for its BaseTaskService parent, whose
 * constructor gets the context, data source and Handler. A true Result lets fastjson fill the
 * whole entity, and a false one carries only the server Msg. Unreadable JSON gives a fixed message
 * instead.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AddAppShopByMobileParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopByMobileTask extends BaseTaskService<AddAppShopByMobileParseEntity> {

    public AddAppShopByMobileTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public AddAppShopByMobileParseEntity getBaseParseentity(String backjson) {
        AddAppShopByMobileParseEntity entity = new AddAppShopByMobileParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result == true) {
                entity = JSON.parseObject(backjson, AddAppShopByMobileParseEntity.class);
            } else {

                entity.setResult(false);
                // If Msg is absent, getString throws here, and the catch swaps in the fixed
                // message; Result is already false by then.
                entity.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            entity.setMsg("网络异常");
        }
        return entity;
    }

}
