/*
 * Builds a GetWebreFundAccountListParseEntity from a JSON reply. org.json checks Result. When it
 * is true, fastjson maps every field. Otherwise failure and Msg are recorded. A JSONException
 * anywhere, including a missing Msg, gives a failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetWebreFundAccountListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWebreFundAccountListTask extends
		BaseTaskService<GetWebreFundAccountListParseEntity> {

	public GetWebreFundAccountListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetWebreFundAccountListParseEntity getBaseParseentity(String backjson) {
		GetWebreFundAccountListParseEntity parseModle = new GetWebreFundAccountListParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetWebreFundAccountListParseEntity.class);
			} else {
				parseModle.setResult(false);
				// Only Msg is copied here, so every other field keeps the defaults of the newly
				// constructed entity.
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
