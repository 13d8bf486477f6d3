/*
 * Turns a shop info reply into a GetAppShopInfoParseEntity, reading Result first and letting
 * fastjson bind every field only when it is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppShopInfoParseTask extends BaseTaskService<GetAppShopInfoParseEntity> {

	public GetAppShopInfoParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetAppShopInfoParseEntity getBaseParseentity(String backjson) {
		GetAppShopInfoParseEntity entity = new GetAppShopInfoParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			// For {"Result":true,...} the next branch returns a new bound entity; for false, the
			// blank one from above is filled with Result and Msg.
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetAppShopInfoParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
