/*
 * Parses the JSON reply for GetShopCanBrandlistJsonParseEntity. A reply whose Result is true is
 * mapped in full by fastjson. A false Result keeps only the server's Msg. Malformed JSON, a
 * missing Result or a missing Msg all end in the catch, which marks failure with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopCanBrandlistJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopCanBrandlistJsonTask extends
		BaseTaskService<GetShopCanBrandlistJsonParseEntity> {

	public GetShopCanBrandlistJsonTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopCanBrandlistJsonParseEntity getBaseParseentity(String backjson) {
		GetShopCanBrandlistJsonParseEntity parseModle = new GetShopCanBrandlistJsonParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			// getBoolean throws when Result is absent or not boolean, so such replies go to the
			// catch rather than either branch.
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetShopCanBrandlistJsonParseEntity.class);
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
