/*
 * Parses the physical-store area info response into a GetPhysicalStoreAreaInfoParseEntity; the
 * success flag decides between a fastjson-built entity and a failure entity with a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetPhysicalStoreAreaInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPhysicaltoreAreaInfoTask extends
		BaseTaskService<GetPhysicalStoreAreaInfoParseEntity> {
	public GetPhysicaltoreAreaInfoTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetPhysicalStoreAreaInfoParseEntity getBaseParseentity(
			String backjson) {
		GetPhysicalStoreAreaInfoParseEntity entity = new GetPhysicalStoreAreaInfoParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			
			
			boolean result = object.getBoolean("Result");
			
			if (result) {
				// fastjson reparses the whole text independently of the org.json object above, so
				// on success the text is parsed twice.
				entity = JSON.parseObject(
						backjson,
						GetPhysicalStoreAreaInfoParseEntity.class);
			} else {
				entity.setResult(false);

					entity.setMsg(object.getString("Msg"));

			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed text or missing keys end here, giving Result false and the fixed network
			// message.
			entity.setResult(false);

			entity.setMsg("网络不佳");

		}
		return entity;
	}
}
