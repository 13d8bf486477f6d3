/*
 * Turns the reply text of an order placement into a PlaceOrderParseEntity, reading Result first
 * and binding the whole text only when it is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.PlaceOrderParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class DoPlaceOrderParseTask extends BaseTaskService<PlaceOrderParseEntity> {

	public DoPlaceOrderParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public PlaceOrderParseEntity getBaseParseentity(String backjson) {
		PlaceOrderParseEntity entity = new PlaceOrderParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, PlaceOrderParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
