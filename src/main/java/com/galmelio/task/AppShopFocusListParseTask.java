/*
 * Builds an AppShopFocusListParseEntity from the reply string handed over by BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopFocusListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopFocusListParseTask extends
		BaseTaskService<AppShopFocusListParseEntity> {

	public AppShopFocusListParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * The Result flag is read with org.json before binding. Only org.json's JSONException is
	 * caught, so an unchecked fastjson error reaches run(), which sends what 0.
	 */
	@Override
	public AppShopFocusListParseEntity getBaseParseentity(String backjson) {

		AppShopFocusListParseEntity entity = new AppShopFocusListParseEntity();

		try {
			JSONObject obj = new JSONObject(backjson);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						AppShopFocusListParseEntity.class);
			} else {
				// When Result is false, only Result and Msg are filled and the other fields stay
				// at their defaults.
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
