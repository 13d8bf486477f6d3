/*
 * Parses a JSON reply into a GetUserAlbumNotesInfoParseEntity. org.json reads Result. When it is
 * true, fastjson maps the entire reply. When it is false, only failure and the server's Msg are
 * stored. Any JSONException marks failure with a fixed message, the same one the album notes list
 * task uses.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetUserAlbumNotesInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserAlbumNotesInfoParseTask extends
BaseTaskService<GetUserAlbumNotesInfoParseEntity> {

    public GetUserAlbumNotesInfoParseTask(Context context,
                                          IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetUserAlbumNotesInfoParseEntity getBaseParseentity(String backjson) {
        GetUserAlbumNotesInfoParseEntity modle = new GetUserAlbumNotesInfoParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            // Result gates the mapping. For example, {"Result":true,...} is fully mapped, while
            // {"Result":false,"Msg":"m"} yields result false and msg "m".
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                modle = JSON.parseObject(backjson, GetUserAlbumNotesInfoParseEntity.class);
            } else {
                modle.setResult(false);
                modle.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            modle.setResult(false);
            modle.setMsg("网络异常");
        }
        return modle;
    }


}
