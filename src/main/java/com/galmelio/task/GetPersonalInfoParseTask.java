/*
 * Converts the personal-info response text into a GetPersonalInfoParseEntity, using org.json only
 * to inspect Result and Msg and fastjson for the full object.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetPersonalInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPersonalInfoParseTask extends
		BaseTaskService<GetPersonalInfoParseEntity> {

	public GetPersonalInfoParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetPersonalInfoParseEntity getBaseParseentity(String backjson) {
		GetPersonalInfoParseEntity entity = new GetPersonalInfoParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			

			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetPersonalInfoParseEntity.class);
			} else {
				entity.setResult(false);
				
					entity.setMsg(obj.getString("Msg"));
				
			}
		} catch (JSONException e) {
			// The stack trace is printed, then the fresh entity is marked failed; when Result was
			// false and Msg was missing, setResult(false) is simply repeated.
			e.printStackTrace();
			entity.setResult(false);
			
				entity.setMsg("网络不佳");
			
		}
		return entity;
	}
}
