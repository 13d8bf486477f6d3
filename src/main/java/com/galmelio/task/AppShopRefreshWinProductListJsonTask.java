/*
 * Parses a reply into an AppShopRefreshWinProductListJsonParseEntity for BaseTaskService.run to
 * deliver under "netdata".
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopRefreshWinProductListJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopRefreshWinProductListJsonTask extends
		BaseTaskService<AppShopRefreshWinProductListJsonParseEntity> {

	public AppShopRefreshWinProductListJsonTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * org.json checks Result first. An unchecked error thrown by the fastjson bind is not caught
	 * here and reaches run(), which then sends what 0.
	 */
	@Override
	public AppShopRefreshWinProductListJsonParseEntity getBaseParseentity(
			String backjson) {
		AppShopRefreshWinProductListJsonParseEntity entity = new AppShopRefreshWinProductListJsonParseEntity();

		try {
			JSONObject obj = new JSONObject(backjson);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						AppShopRefreshWinProductListJsonParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Malformed text or a missing Result or Msg key yields Result false with a fixed
			// message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}

		return entity;

	}

}
