/*
 * Converts the reply into an AppShopMemberBalanceStatisticsParseEntity for BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopMemberBalanceStatisticsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopMemberBalanceStatisticsTask extends
		BaseTaskService<AppShopMemberBalanceStatisticsParseEntity> {

	public AppShopMemberBalanceStatisticsTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * getBoolean throws JSONException when the Result key is missing, which sends control to the
	 * catch below.
	 */
	@Override
	public AppShopMemberBalanceStatisticsParseEntity getBaseParseentity(
			String backjson) {
		AppShopMemberBalanceStatisticsParseEntity entity = new AppShopMemberBalanceStatisticsParseEntity();

		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {
				// Success binds a new object from the same text, so its Msg, if present, comes
				// from the reply.
				entity = JSON.parseObject(backjson,
						AppShopMemberBalanceStatisticsParseEntity.class);
			} else {
				entity.setResult(false);
				// On failure, only Result and the server's Msg are set.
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
