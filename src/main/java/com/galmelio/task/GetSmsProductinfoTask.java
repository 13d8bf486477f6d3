/*
 * Builds a GetSmsProductinfoParseEntity from a JSON reply. A true Result is mapped in full by
 * fastjson, a false one keeps just the failure flag and Msg, and an org.json parsing error yields
 * a failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetSmsProductinfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmsProductinfoTask extends
		BaseTaskService<GetSmsProductinfoParseEntity> {

	public GetSmsProductinfoTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetSmsProductinfoParseEntity getBaseParseentity(String backjson) {
		GetSmsProductinfoParseEntity parseModle = new GetSmsProductinfoParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetSmsProductinfoParseEntity.class);
			} else {
				parseModle.setResult(false);
				parseModle.setMsg(jsonObj.getString("Msg"));
			}

		} catch (JSONException e) {
			// The stack trace is only printed. The caller sees the failure solely through the
			// entity's result and msg.
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}
}
