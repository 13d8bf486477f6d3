/*
 * Parses the V1 product-info response into a GetProductInfoEntity3, gated on the Result flag, with
 * failure entities carrying either the server message or a fixed network one.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.entity.GetProductInfoEntity3;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品 V1
 *
 */
public class GetProductInfoV1ByIdTask extends
		BaseTaskService<GetProductInfoEntity3> {
	public GetProductInfoV1ByIdTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetProductInfoEntity3 getBaseParseentity(String backjson) {
		GetProductInfoEntity3 entity = new GetProductInfoEntity3();
		try {
			JSONObject object = new JSONObject(backjson);

			boolean result = object.getBoolean("Result");
			if (result) {
				// The returned object comes entirely from fastjson, so any field of
				// GetProductInfoEntity3 absent from the text keeps the default that class gives
				// it.
				entity = JSON.parseObject(backjson, GetProductInfoEntity3.class);
			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));

					

			}

		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
		
				entity.setMsg("网络不佳");
			

		}
		return entity;
	}

}
