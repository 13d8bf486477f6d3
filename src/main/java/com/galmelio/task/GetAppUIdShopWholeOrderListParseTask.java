/*
 * Parses the order list reply into a ShopWholeOrderListParseEntity. On a true "Result" fastjson
 * binds the full text, then the "StateDate" array is read again with org.json and each element is
 * built by hand into a WholeSaleOrderState, replacing whatever list fastjson set. A false flag or
 * any org.json error returns a failed entity with a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.entity.WholeSaleOrderState;
import com.galmelio.parseentity.ShopWholeOrderListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAppUIdShopWholeOrderListParseTask extends BaseTaskService<ShopWholeOrderListParseEntity> {

    public GetAppUIdShopWholeOrderListParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
        super(context, iGS, sHandler);
    }

    @Override
    public ShopWholeOrderListParseEntity getBaseParseentity(String backjson) {
        ShopWholeOrderListParseEntity entity = new ShopWholeOrderListParseEntity();
        try {
            JSONObject object = new JSONObject(backjson);
            boolean result = object.getBoolean("Result");
            if (result) {
                entity = JSON.parseObject(backjson, ShopWholeOrderListParseEntity.class);
                // A missing "StateDate" key throws JSONException here; an empty array yields an
                // empty list.
                JSONArray jsonarray = (JSONArray) object.get("StateDate");
                List<WholeSaleOrderState> StateDate = new ArrayList<WholeSaleOrderState>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object1 = (JSONObject) jsonarray.get(i);
                    WholeSaleOrderState state = new WholeSaleOrderState();
                    // getInt also accepts numeric strings, so "mNum":"3" is stored as 3.
                    state.setmNum(object1.getInt("mNum"));
                    state.setmStateId(object1.getInt("mStateId"));
                    state.setmStateName(object1.getString("mStateName"));
                    StateDate.add(state);
                }
                entity.setStateDate(StateDate);
            } else {
                entity.setResult(false);
                entity.setMsg(object.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setResult(false);
            // If the loop throws midway, this runs on the fastjson-built entity, so its other
            // bound fields stay filled while result and msg mark failure.
            entity.setMsg("网络不佳");
        }

        return entity;
    }

}
