/*
 * Parses the reply into a BindExpressParseEntity for BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BindExpressParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class BindExpressTask extends BaseTaskService<BindExpressParseEntity> {

	public BindExpressTask(Context context, IGetServiceData iGS,
                           Handler sHandler) {
		super(context, iGS, sHandler);

	}

	/**
	 * Reads Result with org.json. When it is true, fastjson binds the whole text into a new object
	 * that replaces the local instance.
	 */
	@Override
	public BindExpressParseEntity getBaseParseentity(String backjson) {
		BindExpressParseEntity entity = new BindExpressParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						BindExpressParseEntity.class);
			} else {
				// When Result is false, only Result and Msg are set.
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing key ends here, with Result false and a fixed message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}

		return entity;
	}
}
