/*
 * Turns a JSON reply into GetShopShareTasklistByStateAppShopIDParseEntity. Result is read with
 * org.json. A true value has fastjson map the entire reply, and a false value keeps only the
 * failure flag and Msg. A JSONException from any of these reads leaves a failed entity with a
 * fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopShareTasklistByStateAppShopIDParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopShareTasklistByStateAppShopIDTask extends
		BaseTaskService<GetShopShareTasklistByStateAppShopIDParseEntity> {

	public GetShopShareTasklistByStateAppShopIDTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopShareTasklistByStateAppShopIDParseEntity getBaseParseentity(
			String backjson) {
		GetShopShareTasklistByStateAppShopIDParseEntity parseModle = new GetShopShareTasklistByStateAppShopIDParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			// For example, a reply with Result false and Msg "x" gives an entity with result false
			// and msg "x". If Msg is missing, the catch sets the fixed message instead.
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetShopShareTasklistByStateAppShopIDParseEntity.class);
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
