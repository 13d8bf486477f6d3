/*
 * Converts a reply string into an AreaNameListParseEntity for BaseTaskService, reading the Result
 * flag with org.json before deciding how much of the reply to keep.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AreaNameListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDistrictNameTask extends
		BaseTaskService<AreaNameListParseEntity> {

	@Override
	public AreaNameListParseEntity getBaseParseentity(String backjson) {
		AreaNameListParseEntity entity = new AreaNameListParseEntity();
		JSONObject jobj;
		try {
			jobj = new JSONObject(backjson);
			boolean result = jobj.getBoolean("Result");
			if (result) {
				// On success the default entity is discarded and replaced by fastjson's mapping of
				// the entire reply, so every field comes from the server text.
				entity = JSON.parseObject(backjson, AreaNameListParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jobj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

	public GetDistrictNameTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
