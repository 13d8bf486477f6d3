/*
 * Converts the reply into GetAppShopWinProductRecordParseEntity, binding it with fastjson when
 * "Result" is true and otherwise returning a blank entity marked failed with the server's "Msg" or
 * a fixed network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopWinProductRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取入库商品记录
 */
public class GetAppShopWinProductRecordTask extends BaseTaskService<GetAppShopWinProductRecordParseEntity> {

    public GetAppShopWinProductRecordTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public GetAppShopWinProductRecordParseEntity getBaseParseentity(String backjson) {
        GetAppShopWinProductRecordParseEntity entity = new GetAppShopWinProductRecordParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            // getBoolean also accepts the strings "true" and "false", so {"Result":"true"} still
            // reaches fastjson.
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, GetAppShopWinProductRecordParseEntity.class);
            } else {
                entity.setResult(false);
                entity.setMsg(jsonObj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            // The fallback text here is 网络异常, not the 网络不佳 used by the SMS tasks.
            entity.setMsg("网络异常");
        }
        return entity;
    }

}
