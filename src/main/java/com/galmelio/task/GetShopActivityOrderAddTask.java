/*
 * Parses the response to adding a shop-activity order into a GetShopActivityOrderAddParseEntity; a
 * true Result means fastjson builds the entity, while a false Result or text org.json rejects
 * yields a failed entity with a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopActivityOrderAddParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopActivityOrderAddTask extends
		BaseTaskService<GetShopActivityOrderAddParseEntity> {

	public GetShopActivityOrderAddTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopActivityOrderAddParseEntity getBaseParseentity(String backjson) {
		GetShopActivityOrderAddParseEntity entity = new GetShopActivityOrderAddParseEntity();
		try {
				JSONObject object = new JSONObject(backjson);

			boolean result = object.getBoolean("Result");

			if (result) {
				entity = JSON.parseObject(
						backjson,
						GetShopActivityOrderAddParseEntity.class);
			} else {
				entity.setResult(false);

					// The server's Msg is copied; if it is missing, getString throws and the catch
					// replaces it with the network message.
					entity.setMsg(object.getString("Msg"));

					

			}

		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);

				entity.setMsg("网络不佳");
			

		}
		return entity;
	}
}
