/*
 * Converts the reply to adding album notes into a BaseDataResponse for the BaseTaskService it
 * extends, whose constructor gets the context, IGetServiceData and Handler. Result true triggers a
 * fastjson mapping of the body. Result false yields Msg only, and unreadable JSON yields a fixed
 * message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUserAlbumNotesInfoTask extends BaseTaskService<BaseDataResponse> {

    public AddUserAlbumNotesInfoTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public BaseDataResponse getBaseParseentity(String backjson) {
        // Returned as is when Result is false or parsing fails; a true Result replaces it with
        // fastjson's object.
        BaseDataResponse parseModle = new BaseDataResponse();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result == true) {
                parseModle = JSON.parseObject(backjson, BaseDataResponse.class);
            } else {

                parseModle.setResult(false);
                parseModle.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parseModle.setResult(false);
            parseModle.setMsg("网络异常");
        }
        return parseModle;
    }

}
