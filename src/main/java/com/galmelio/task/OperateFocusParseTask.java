/*
 * Turns the server reply into a BaseDataResponse. org.json reads "Result"; fastjson fills a new
 * response when it is true, and the prebuilt response carries the server's "Msg" when it is false.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作关注相关解析线程
 *
 */
public class OperateFocusParseTask extends BaseTaskService<BaseDataResponse> {

	public OperateFocusParseTask(Context context, IGetServiceData iGS, Handler sHandler){
		super(context, iGS, sHandler);
	}
	
	@Override
	public BaseDataResponse getBaseParseentity(String json) {
		BaseDataResponse entity = new BaseDataResponse();
		try {
			JSONObject obj = new JSONObject(json);
			boolean result = obj.getBoolean("Result");
			// Example: {"Result":true} is handed to fastjson, while {"Result":false} without "Msg"
			// throws in getString and ends in the catch.
			if (result) {
				entity = JSON.parseObject(json, BaseDataResponse.class);
			} else {
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
