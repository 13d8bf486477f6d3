/*
 * Parses a JSON reply into a GetShopShareTasklistParseEntity. org.json first checks the Result
 * flag. When it is true, fastjson maps the full reply. When it is false, only the server's Msg is
 * copied. Malformed input gives a failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopShareTasklistParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopShareTasklistTask extends
		BaseTaskService<GetShopShareTasklistParseEntity> {

	public GetShopShareTasklistTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopShareTasklistParseEntity getBaseParseentity(String backjson) {
		GetShopShareTasklistParseEntity parseModle = new GetShopShareTasklistParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// This replaces the local reference, so the caller gets fastjson's instance built
				// from every mapped key.
				parseModle = JSON.parseObject(backjson,
						GetShopShareTasklistParseEntity.class);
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
