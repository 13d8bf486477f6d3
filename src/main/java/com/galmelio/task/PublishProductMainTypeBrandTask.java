/*
 * Turns a service reply into a PublishProductMainTypeBrandParseEntity: the top-level "Result" flag
 * decides whether fastjson maps the whole text onto the entity or only a failure message is kept.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.PublishProductMainTypeBrandParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishProductMainTypeBrandTask extends BaseTaskService<PublishProductMainTypeBrandParseEntity> {

    public PublishProductMainTypeBrandTask(Context context, IGetServiceData iGS,
                                           Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public PublishProductMainTypeBrandParseEntity getBaseParseentity(String backjson) {
        // This default object is returned on both failure paths; on success it is replaced by the
        // object fastjson builds, so nothing set on it survives that branch.
        PublishProductMainTypeBrandParseEntity entity = new PublishProductMainTypeBrandParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, PublishProductMainTypeBrandParseEntity.class);
            } else {
                entity.setResult(false);
                entity.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            // Reached when the text is not a JSON object, lacks a boolean Result or, on failure,
            // lacks a Msg string; the caller then gets Result false with a fixed message.
            e.printStackTrace();
            entity.setResult(false);
            entity.setMsg("网络不佳");
        }
        return entity;
    }
}
