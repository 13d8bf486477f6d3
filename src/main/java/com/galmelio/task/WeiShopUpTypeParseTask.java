/*
 * Parses the reply to a shop type update into a WeiShopUpTypeParseEntity; a true Result yields
 * fastjson's full mapping, a false one the server's Msg, and unparseable text a failure with a
 * fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.WeiShopUpTypeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiShopUpTypeParseTask extends BaseTaskService<WeiShopUpTypeParseEntity> {

	public WeiShopUpTypeParseTask(Context mcontext, IGetServiceData iGS,
			Handler sHandler) {
		super(mcontext, iGS, sHandler);
	}

	@Override
	public WeiShopUpTypeParseEntity getBaseParseentity(String backjson) {
		WeiShopUpTypeParseEntity parseModle = new WeiShopUpTypeParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			// Both Result and, on failure, Msg are read through org.json, so either key being
			// missing routes to the catch.
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						WeiShopUpTypeParseEntity.class);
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
