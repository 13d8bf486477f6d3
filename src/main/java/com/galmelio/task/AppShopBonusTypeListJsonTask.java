/*
 * Turns the JSON reply fetched in BaseTaskService.run into an AppShopBonusTypeParseEntity, which
 * run then posts under "netdata".
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopBonusTypeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopBonusTypeListJsonTask extends
		BaseTaskService<AppShopBonusTypeParseEntity> {

	public AppShopBonusTypeListJsonTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public AppShopBonusTypeParseEntity getBaseParseentity(String backjson) {
		AppShopBonusTypeParseEntity entity = new AppShopBonusTypeParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {
				// When Result is true, the fresh instance is discarded and fastjson binds every
				// field from the reply.
				entity = JSON.parseObject(backjson,
						AppShopBonusTypeParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing Result or Msg key ends here, with Result false and a
			// fixed fallback message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
