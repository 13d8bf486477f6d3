/*
 * Parses a unified-order reply into a UnifiedOrderParseEntity: a true "Result" lets fastjson fill
 * the entity from the whole text, a false one keeps only "Msg", and org.json errors yield Result
 * false with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.UnifiedOrderParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedOrderTask extends BaseTaskService<UnifiedOrderParseEntity> {

    public UnifiedOrderTask(Context context, IGetServiceData iGS,
                            Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public UnifiedOrderParseEntity getBaseParseentity(String backjson) {
        UnifiedOrderParseEntity entity = new UnifiedOrderParseEntity();

        try {
            JSONObject jsonObject = new JSONObject(backjson);
            // Both the flag and, on failure, the Msg lookup throw JSONException when the key is
            // missing, so either case ends in the catch below.
            boolean result = jsonObject.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, UnifiedOrderParseEntity.class);
            } else {
                entity.setResult(false);
                entity.setMsg(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            // The fallback text here carries a trailing ellipsis, unlike the sibling tasks, so
            // string comparisons on it must match exactly.
            entity.setMsg("网络不佳...");
        }

        return entity;
    }

}
