/*
 * Parses a server reply into a BaseDataResponse using a two-step check: org.json confirms
 * "Result", and fastjson maps the full reply when it is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class MentouParseTask extends BaseTaskService<BaseDataResponse> {

	public MentouParseTask(Context context, IGetServiceData iGS, Handler sHandler){
		super(context, iGS, sHandler);
	}
	@Override
	public BaseDataResponse getBaseParseentity(String json) {
		BaseDataResponse entity = new BaseDataResponse();
		try {
			JSONObject obj = new JSONObject(json);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(json, BaseDataResponse.class);
			} else {
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Example: the text "abc" makes the JSONObject constructor throw, so the returned
			// entity has result false and the fixed fallback message.
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
