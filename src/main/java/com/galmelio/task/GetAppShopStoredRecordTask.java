/*
 * Parses the reply for GetAppShopStoredRecordParseEntity. A true "Result" hands the full text to
 * fastjson; a false one returns a new entity with result false and the server's "Msg"; an org.json
 * error returns result false with the fixed network text.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopStoredRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/** 入库记录：供应商短信 *
 */
public class GetAppShopStoredRecordTask extends BaseTaskService<GetAppShopStoredRecordParseEntity> {

    public GetAppShopStoredRecordTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppShopStoredRecordParseEntity getBaseParseentity(String backjson) {
        GetAppShopStoredRecordParseEntity entity = new GetAppShopStoredRecordParseEntity();
        try {
            JSONObject object = new JSONObject(backjson);
            boolean result = object.getBoolean("Result");
            if (result) {
                // Replaces the initial object, which goes unused on this path.
                entity = JSON.parseObject(backjson, GetAppShopStoredRecordParseEntity.class);
            } else {
                entity.setResult(false);
                entity.setMsg(object.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            // Example: a reply of {"Result":"yes"} has no boolean flag, so getBoolean throws and
            // it ends here.
            entity.setMsg("网络不佳");
        }

        return entity;
    }

}
