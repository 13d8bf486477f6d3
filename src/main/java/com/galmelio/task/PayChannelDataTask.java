/*
 * Converts the server reply into a PayChannelDataParseEntity. The constructor hands its context,
 * service interface and handler to BaseTaskService. getBaseParseentity uses the "Result" flag to
 * choose between a full fastjson mapping and an entity holding only failure fields.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.PayChannelDataParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class PayChannelDataTask extends BaseTaskService<PayChannelDataParseEntity>{

	public PayChannelDataTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public PayChannelDataParseEntity getBaseParseentity(String json) {
		PayChannelDataParseEntity entity = new PayChannelDataParseEntity();
		try {
			JSONObject obj = new JSONObject(json);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(json,PayChannelDataParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Reached for malformed text or a missing key; the stack trace is printed and the
			// entity is marked failed with the fallback message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
