/*
 * Converts a JSON reply into GetSmsSendCouponsParseEntity. org.json reads Result to choose between
 * a full fastjson mapping and a failure entity carrying the server's Msg. Parse errors produce a
 * failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetSmsSendCouponsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmsSendCouponsTask extends
		BaseTaskService<GetSmsSendCouponsParseEntity> {

	public GetSmsSendCouponsTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetSmsSendCouponsParseEntity getBaseParseentity(String backjson) {
		GetSmsSendCouponsParseEntity parseModle = new GetSmsSendCouponsParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetSmsSendCouponsParseEntity.class);
			} else {
				// setResult(false) is explicit here even though Result was false, because the
				// freshly built entity starts with its own defaults.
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
