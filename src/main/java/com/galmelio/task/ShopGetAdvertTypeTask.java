/*
 * Builds a ShopGetAdvertTypeParseEntity from the service reply, taking every field through
 * fastjson when "Result" is true and otherwise returning a failure entity with the server's "Msg"
 * or, if org.json cannot read the reply, a fixed text.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ShopGetAdvertTypeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopGetAdvertTypeTask extends
		BaseTaskService<ShopGetAdvertTypeParseEntity> {

	public ShopGetAdvertTypeTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public ShopGetAdvertTypeParseEntity getBaseParseentity(String backjson) {
		// Created up front so the failure branch and the catch both have an object to fill and
		// return.
		ShopGetAdvertTypeParseEntity parseModle = new ShopGetAdvertTypeParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						ShopGetAdvertTypeParseEntity.class);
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
