/*
 * Maps a JSON reply onto GetTownInfoByAreaCodeParseEntity. Result, read with org.json, decides
 * whether fastjson maps the full body or only failure and Msg are recorded. A JSONException turns
 * into a failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetTownInfoByAreaCodeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTownInfoByAreaCodeTask extends
		BaseTaskService<GetTownInfoByAreaCodeParseEntity> {

	public GetTownInfoByAreaCodeTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetTownInfoByAreaCodeParseEntity getBaseParseentity(String backjson) {
		GetTownInfoByAreaCodeParseEntity parseModle = new GetTownInfoByAreaCodeParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			// A Result that is missing or not a boolean throws here, so neither branch runs and
			// the catch supplies the failure.
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetTownInfoByAreaCodeParseEntity.class);
			} else {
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
