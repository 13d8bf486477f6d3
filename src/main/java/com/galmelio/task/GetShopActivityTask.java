/*
 * Parses the shop-activity response into a GetShopActivityParseEntity, checking Result with
 * org.json and parsing the full text with fastjson only on success.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopActivityParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopActivityTask extends
		BaseTaskService<GetShopActivityParseEntity> {

	public GetShopActivityTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopActivityParseEntity getBaseParseentity(String backjson) {
		GetShopActivityParseEntity entity = new GetShopActivityParseEntity();
		try {
				JSONObject object = new JSONObject(backjson);

			boolean result = object.getBoolean("Result");
			

			if (result) {
				// The returned entity is whatever fastjson builds; this method sets no fields on
				// it.
				entity = JSON.parseObject(backjson, GetShopActivityParseEntity.class);
			} else {
				entity.setResult(false);

					entity.setMsg(object.getString("Msg"));

			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed text or a missing Result or Msg lands here, and the fixed network message
			// is used.
			entity.setResult(false);
				entity.setMsg("网络不佳");
			

		}
		return entity;
	}
}
