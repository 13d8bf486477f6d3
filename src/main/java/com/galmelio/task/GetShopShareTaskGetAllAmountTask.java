/*
 * Maps a JSON reply onto GetShopShareTaskGetAllAmountParseEntity. The org.json Result flag gates a
 * full fastjson mapping. A false flag keeps only failure plus the server's Msg. Unreadable JSON or
 * a missing key is caught and turned into a failed entity with a fixed message, so the method
 * returns an entity rather than throwing JSONException.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopShareTaskGetAllAmountParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopShareTaskGetAllAmountTask extends
		BaseTaskService<GetShopShareTaskGetAllAmountParseEntity> {

	public GetShopShareTaskGetAllAmountTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopShareTaskGetAllAmountParseEntity getBaseParseentity(
			String backjson) {
		GetShopShareTaskGetAllAmountParseEntity parseModle = new GetShopShareTaskGetAllAmountParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetShopShareTaskGetAllAmountParseEntity.class);
			} else {
				// The empty entity is reused here, so only Result and Msg are set on it.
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
