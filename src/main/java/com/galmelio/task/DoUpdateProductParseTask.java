/*
 * Reads a product update reply into a BaseDataResponse: fastjson binds the whole text when Result
 * is true, and otherwise only Result and Msg are set.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class DoUpdateProductParseTask extends BaseTaskService<BaseDataResponse> {

	public DoUpdateProductParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public BaseDataResponse getBaseParseentity(String backjson) {
		BaseDataResponse entity = new BaseDataResponse();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, BaseDataResponse.class);
			} else {
				entity.setResult(false);
				// If Msg is missing, getString throws and the catch overwrites this with the fixed
				// message, while Result stays false.
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
