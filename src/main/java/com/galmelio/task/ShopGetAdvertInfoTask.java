/*
 * Builds a ShopGetAdvertInfoParseEntity from the service reply, taking every field through
 * fastjson when "Result" is true and otherwise returning a failure entity carrying either the
 * server's "Msg" or a fixed text.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ShopGetAdvertInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopGetAdvertInfoTask extends
		BaseTaskService<ShopGetAdvertInfoParseEntity> {

	public ShopGetAdvertInfoTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public ShopGetAdvertInfoParseEntity getBaseParseentity(String backjson) {
		ShopGetAdvertInfoParseEntity parseModle = new ShopGetAdvertInfoParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// Fields the reply carries beyond Result and Msg reach the entity only on this
				// branch; the failure branches set just those two.
				parseModle = JSON.parseObject(backjson,
						ShopGetAdvertInfoParseEntity.class);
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
