/*
 * Parses a JSON reply into GetUserAlbumNotesHotLabelInfoListParseEntity. org.json checks the
 * Result flag. A true flag lets fastjson fill the whole entity from the reply. A false flag
 * records failure with the server's Msg. A JSONException from parsing or from reading either key
 * leaves a failed entity with a fixed message, so the caller always gets a non-null entity back.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetUserAlbumNotesHotLabelInfoListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserAlbumNotesHotLabelInfoListTask extends
BaseTaskService<GetUserAlbumNotesHotLabelInfoListParseEntity> {

    public GetUserAlbumNotesHotLabelInfoListTask(Context context,
                                                 IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetUserAlbumNotesHotLabelInfoListParseEntity getBaseParseentity(
            String backjson) {
        GetUserAlbumNotesHotLabelInfoListParseEntity parseEntity = new GetUserAlbumNotesHotLabelInfoListParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                // fastjson parses the same string again, so Result and all other keys come from
                // the reply itself, not from the local value.
                parseEntity = JSON.parseObject(backjson, GetUserAlbumNotesHotLabelInfoListParseEntity.class);
            } else {
                parseEntity.setResult(false);
                parseEntity.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // For example, the input {"Result":false} reaches this point through getString, and
            // the result is result false with the fixed message.
            parseEntity.setResult(false);
            parseEntity.setMsg("网络不佳");
        }
        return parseEntity;
    }

}
