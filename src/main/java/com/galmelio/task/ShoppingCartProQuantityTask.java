/*
 * Converts the service reply into a ShoppingCartProQuantityParseEntity: a true "Result" lets
 * fastjson fill the entity from the whole text, a false one keeps only "Msg", and org.json parse
 * errors produce Result false with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ShoppingCartProQuantityParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询购物车中商品数量
 */
public class ShoppingCartProQuantityTask extends BaseTaskService<ShoppingCartProQuantityParseEntity> {

    public ShoppingCartProQuantityTask(Context context, IGetServiceData iGS,
                                       Handler sHandler) {
        super(context, iGS, sHandler);
    }

    /**
     * Example: {"Result":true,...} returns fastjson's mapping of the entire reply;
     * {"Result":false,"Msg":"m"} returns Result false and Msg m; text that is not a JSON object
     * ends in the catch.
     */
    @Override
    public ShoppingCartProQuantityParseEntity getBaseParseentity(String backjson) {
        ShoppingCartProQuantityParseEntity entity = new ShoppingCartProQuantityParseEntity();
        try {
            JSONObject obj = new JSONObject(backjson);
            boolean result = obj.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, ShoppingCartProQuantityParseEntity.class);
            } else {
                entity.setResult(false);
                entity.setMsg(obj.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            // This fallback text differs from the one ShowReceiptV2Task uses, so code comparing
            // messages must allow for both.
            entity.setMsg("网络异常");
        }
        return entity;
    }

}
