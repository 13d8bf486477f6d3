/*
 * Parses a reply into GetShopShareTaskAmountListParseEntity. It checks Result with org.json and
 * then either lets fastjson fill the whole entity or records failure with the server's Msg. Any
 * org.json error, including a missing Msg, produces a failed entity with a fixed message instead.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopShareTaskAmountListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopShareTaskAmountListTask extends
		BaseTaskService<GetShopShareTaskAmountListParseEntity> {

	public GetShopShareTaskAmountListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopShareTaskAmountListParseEntity getBaseParseentity(
			String backjson) {
		GetShopShareTaskAmountListParseEntity parseModle = new GetShopShareTaskAmountListParseEntity();
		try {
			// The reply is parsed twice when Result is true: once here to read the flag, and again
			// by fastjson for the full mapping.
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetShopShareTaskAmountListParseEntity.class);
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
