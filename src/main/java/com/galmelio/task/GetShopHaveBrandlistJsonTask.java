/*
 * Builds a GetShopHaveBrandlistJsonParseEntity from a JSON reply string. The Result flag is read
 * with org.json first, to decide whether fastjson should map the full body or only the failure
 * message should be copied. Parse errors give a failed entity carrying a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopHaveBrandlistJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopHaveBrandlistJsonTask extends
		BaseTaskService<GetShopHaveBrandlistJsonParseEntity> {

	public GetShopHaveBrandlistJsonTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopHaveBrandlistJsonParseEntity getBaseParseentity(String backjson) {
		GetShopHaveBrandlistJsonParseEntity parseModle = new GetShopHaveBrandlistJsonParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// The success path returns fastjson's own instance, so fields set on the pre-built
				// entity never reach the caller.
				parseModle = JSON.parseObject(backjson,
						GetShopHaveBrandlistJsonParseEntity.class);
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
