/*
 * Parses the service reply into a ShowReceiptV2ParseEntity, copying the full payload through
 * fastjson when "Result" is true and otherwise returning a failure entity with the server's "Msg"
 * or a fixed text when the reply cannot be read.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ShowReceiptV2ParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowReceiptV2Task extends BaseTaskService<ShowReceiptV2ParseEntity> {

    public ShowReceiptV2Task(Context context, IGetServiceData iGS,
                             Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public ShowReceiptV2ParseEntity getBaseParseentity(String backjson) {
        ShowReceiptV2ParseEntity entity = new ShowReceiptV2ParseEntity();
        try {
            JSONObject obj = new JSONObject(backjson);
            // org.json only checks the flag and the message; the full mapping below is done
            // separately by fastjson, so the text is parsed twice on success.
            boolean result = obj.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, ShowReceiptV2ParseEntity.class);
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
