/*
 * Builds a GetAppShopSmsStateListParseEntity from the reply. Example: {"Result":false,"Msg":"x"}
 * gives result false and msg "x"; {"Result":true,...} is bound whole by fastjson; text that is not
 * a JSON object gives result false with the fixed network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopSmsStateListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/** 请求供应商 - 总状态数
 */
public class GetAppShopSmsStateListTask extends BaseTaskService<GetAppShopSmsStateListParseEntity> {

    public GetAppShopSmsStateListTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppShopSmsStateListParseEntity getBaseParseentity(String backjson) {
        // Starts as a blank instance so every path, including the catch, has an object to mark
        // failed and return.
        GetAppShopSmsStateListParseEntity parseModle = new GetAppShopSmsStateListParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                parseModle = JSON.parseObject(backjson, GetAppShopSmsStateListParseEntity.class);
            } else {
                parseModle.setResult(false);
                parseModle.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parseModle.setResult(false);
            parseModle.setMsg("网络不佳");
        }
        return parseModle;
    }

}
