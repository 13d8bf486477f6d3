/*
 * Parses the service reply into a RefundGetWebShopInfoParseEntity, gated on the "Result" flag:
 * true hands the full text to fastjson, false keeps only "Msg", and unreadable JSON yields Result
 * false with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.RefundGetWebShopInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款的WebShop详情
 */
public class RefundGetWebShopInfoTask extends BaseTaskService<RefundGetWebShopInfoParseEntity> {

    public RefundGetWebShopInfoTask(Context context, IGetServiceData iGS,
                                    Handler sHandler) {
        super(context, iGS, sHandler);
    }

    /**
     * Example: {"Result":false,"Msg":"x"} returns an entity with Result false and Msg x, while
     * {"Result":true,...} returns whatever fastjson maps from every field of the text.
     */
    @Override
    public RefundGetWebShopInfoParseEntity getBaseParseentity(String backjson) {
        RefundGetWebShopInfoParseEntity parseModle = new RefundGetWebShopInfoParseEntity();
        try {
            JSONObject jsonObj = new JSONObject(backjson);
            // A missing or non-boolean Result throws JSONException, and the catch turns that into
            // a failure entity.
            boolean result = jsonObj.getBoolean("Result");
            if (result) {
                parseModle = JSON.parseObject(backjson, RefundGetWebShopInfoParseEntity.class);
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
