/*
 * Parses the sample-detail response into a GetSampleDetailByIdParseEntity, returning fastjson's
 * entity on a true Result and a failure entity with a message otherwise.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetSampleDetailByIdParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSampleDetailByIdTask extends
		BaseTaskService<GetSampleDetailByIdParseEntity> {

	public GetSampleDetailByIdTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetSampleDetailByIdParseEntity getBaseParseentity(String backjson) {
		GetSampleDetailByIdParseEntity entity = new GetSampleDetailByIdParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			
			
			boolean result = object.getBoolean("Result");
			
			// With "Result":true the local entity is swapped for the fastjson result, so the
			// instance made at the top is discarded.
			if (result) {
				entity = JSON.parseObject(backjson, GetSampleDetailByIdParseEntity.class);
			} else {
				entity.setResult(false);
					entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Reached on unreadable text or a missing Result or Msg; Result is forced false either
			// way.
			entity.setResult(false);
				entity.setMsg("网络不佳");
		}
		return entity;
	}
}
