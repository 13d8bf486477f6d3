/*
 * Builds an AppShopSmsGetShopBalanceParseEntity from the reply string fetched in
 * BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopSmsGetShopBalanceParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopSmsGetShopBalanceTask extends
		BaseTaskService<AppShopSmsGetShopBalanceParseEntity> {

	public AppShopSmsGetShopBalanceTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * Example: {"Result":true,...} returns a new fastjson-bound object, while
	 * {"Result":false,"Msg":"m"} returns the local instance with Msg "m".
	 */
	@Override
	public AppShopSmsGetShopBalanceParseEntity getBaseParseentity(
			String backjson) {

		AppShopSmsGetShopBalanceParseEntity entity = new AppShopSmsGetShopBalanceParseEntity();

		try {
			JSONObject obj = new JSONObject(backjson);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						AppShopSmsGetShopBalanceParseEntity.class);
			} else {
				// Fields other than Result and Msg stay at their defaults here.
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing Result or Msg key sets Result false and a fixed message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
