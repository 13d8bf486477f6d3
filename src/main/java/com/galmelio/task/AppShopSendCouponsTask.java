/*
 * Turns the reply into an AppShopSendCouponsParseEntity that BaseTaskService.run passes to the
 * handler.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopSendCouponsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠送代金券
 */
public class AppShopSendCouponsTask extends
		BaseTaskService<AppShopSendCouponsParseEntity> {

	public AppShopSendCouponsTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * The fallback instance is created first so the failure and catch paths have an object to
	 * fill.
	 */
	@Override
	public AppShopSendCouponsParseEntity getBaseParseentity(String backjson) {
		AppShopSendCouponsParseEntity entity = new AppShopSendCouponsParseEntity();

		try {
			JSONObject obj = new JSONObject(backjson);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						AppShopSendCouponsParseEntity.class);
			} else {
				// A false Result keeps only the server's Msg, and the other fields keep their
				// defaults.
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Missing keys or malformed text land here rather than escaping to run().
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}

		return entity;
	}

}
