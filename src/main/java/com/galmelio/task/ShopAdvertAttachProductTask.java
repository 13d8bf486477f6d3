/*
 * Maps the reply to an attach-product call onto BaseDataResponse, choosing between a full fastjson
 * copy and a message-only failure by the top-level "Result" flag, with a fixed message when
 * parsing fails.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopAdvertAttachProductTask extends
		BaseTaskService<BaseDataResponse> {

	public ShopAdvertAttachProductTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public BaseDataResponse getBaseParseentity(String backjson) {
		BaseDataResponse parseModle = new BaseDataResponse();
		try {
			// Construction fails for text that is not a JSON object, such as an empty string or a
			// bare array, and control jumps to the catch with the default entity.
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						BaseDataResponse.class);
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
