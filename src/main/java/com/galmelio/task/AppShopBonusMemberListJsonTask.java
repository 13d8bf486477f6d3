/*
 * Parses a bonus member list reply into an AppShopBonusMemberListJsonParseEntity, as the override
 * its BaseTaskService parent declares. org.json reads Result first. Only true lets fastjson map
 * the body, so the list arrives only on success. A false Result or bad JSON gives a bare failure
 * entity.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopBonusMemberListJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopBonusMemberListJsonTask extends
		BaseTaskService<AppShopBonusMemberListJsonParseEntity> {
	public AppShopBonusMemberListJsonTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public AppShopBonusMemberListJsonParseEntity getBaseParseentity(
			String backjson) {
		AppShopBonusMemberListJsonParseEntity parseModle = new AppShopBonusMemberListJsonParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result == true) {
				parseModle = JSON.parseObject(backjson,
						AppShopBonusMemberListJsonParseEntity.class);
			} else {

				parseModle.setResult(false);
				parseModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			// Example: an empty reply body cannot be parsed by JSONObject, so the caller gets
			// Result false with this message.
			parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}
}
