/*
 * Maps the reply string into an AppShopGetGiveMeGroupJsonParseEntity for BaseTaskService.run,
 * which sends it to the handler with what 1.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopGetGiveMeGroupJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取小伙伴团队得的任务
 */
public class AppShopGetGiveMeGroupJsonTask extends
		BaseTaskService<AppShopGetGiveMeGroupJsonParseEntity> {

	public AppShopGetGiveMeGroupJsonTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * Example: {"Result":false,"Msg":"x"} gives an entity with Result false and Msg "x", while
	 * {"Result":true,...} is bound whole by fastjson.
	 */
	@Override
	public AppShopGetGiveMeGroupJsonParseEntity getBaseParseentity(
			String backjson) {

		AppShopGetGiveMeGroupJsonParseEntity entity = new AppShopGetGiveMeGroupJsonParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						AppShopGetGiveMeGroupJsonParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			// Missing keys or malformed text give Result false and a fixed fallback message
			// instead of throwing.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}

		return entity;
	}

}
