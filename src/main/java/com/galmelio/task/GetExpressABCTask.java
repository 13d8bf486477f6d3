/*
 * Maps a reply string onto a GetExpressABCEntity for BaseTaskService, keeping the whole reply only
 * when its Result flag is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetExpressABCEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpressABCTask extends BaseTaskService<GetExpressABCEntity> {

	@Override
	public GetExpressABCEntity getBaseParseentity(String backjson) {
		GetExpressABCEntity entity = new GetExpressABCEntity();
		JSONObject obj;
		try {
			obj = new JSONObject(backjson);
			// A missing or non-boolean Result makes getBoolean throw, so such replies end in the
			// catch with result false and the fixed text.
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetExpressABCEntity.class);
			} else {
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

	public GetExpressABCTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
