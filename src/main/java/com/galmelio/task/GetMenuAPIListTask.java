/*
 * Turns the menu-list response text into a GetMenuAPIListParseEntity: a true Result lets fastjson
 * fill a fresh entity from the text, while a false Result or text org.json cannot read gives a
 * failure entity with a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetMenuAPIListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMenuAPIListTask extends
		BaseTaskService<GetMenuAPIListParseEntity> {
	public GetMenuAPIListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetMenuAPIListParseEntity getBaseParseentity(String backjson) {
		GetMenuAPIListParseEntity entity = new GetMenuAPIListParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);

			boolean result = obj.getBoolean("Result");
			if (result) {
				// The entity built at the top is dropped here; it is only used on the failure
				// paths.
				entity = JSON.parseObject(backjson,
								GetMenuAPIListParseEntity.class);
			} else {
				entity.setResult(false);

					entity.setMsg(obj.getString("Msg"));
					

			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);

			entity.setMsg("网络不佳");

		}
		return entity;
	}
}
