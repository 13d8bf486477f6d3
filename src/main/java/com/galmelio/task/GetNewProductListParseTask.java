/*
 * Maps the new-product list response onto a GetNewProductListParseEntity, returning either the
 * fastjson-built entity or a failure entity whose Msg gives the reason.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetNewProductListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNewProductListParseTask extends
		BaseTaskService<GetNewProductListParseEntity> {

	public GetNewProductListParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetNewProductListParseEntity getBaseParseentity(String backjson) {
		GetNewProductListParseEntity entity = new GetNewProductListParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
				// org.json's getBoolean also accepts the strings "true" and "false", so
				// {"Result":"false","Msg":"x"} takes the else branch with message x.
				boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetNewProductListParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			
			// Malformed text and a missing or non-boolean Result both end here and show the same
			// fixed message.
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
