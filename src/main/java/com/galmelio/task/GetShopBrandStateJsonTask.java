/*
 * Converts a raw JSON reply into a GetShopBrandStateJsonParseEntity for BaseTaskService. When
 * Result is true, fastjson maps the whole reply. Otherwise only a false flag and the server's Msg
 * are kept, and text that cannot be read yields a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopBrandStateJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopBrandStateJsonTask extends
		BaseTaskService<GetShopBrandStateJsonParseEntity> {

	public GetShopBrandStateJsonTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopBrandStateJsonParseEntity getBaseParseentity(String backjson) {
		GetShopBrandStateJsonParseEntity parseModle = new GetShopBrandStateJsonParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// fastjson builds a new entity from the full reply, and the empty entity created
				// above is discarded.
				parseModle = JSON.parseObject(backjson,
						GetShopBrandStateJsonParseEntity.class);
			} else {
				parseModle.setResult(false);
				parseModle.setMsg(jsonObj.getString("Msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// This is also reached from the false branch when Msg is absent. Result is already
			// false there, and the fixed message takes Msg's place.
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}

}
