/*
 * Turns a raw reply string into a GetBonusAdvertRecordParseEntity for the BaseTaskService it
 * extends. The reply's boolean Result field chooses between mapping the whole reply and returning
 * an entity that carries only a failure flag and a message. The constructor just forwards its
 * Context, IGetServiceData and Handler to the base.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetBonusAdvertRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBonusAdvertRecordParseTask extends
		BaseTaskService<GetBonusAdvertRecordParseEntity> {

	@Override
	public GetBonusAdvertRecordParseEntity getBaseParseentity(String backjson) {
		// Created before the try so that the catch block has an entity to mark as failed.
		GetBonusAdvertRecordParseEntity entity = new GetBonusAdvertRecordParseEntity();
		JSONObject jobj;
		try {
			jobj = new JSONObject(backjson);
			boolean result = jobj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						GetBonusAdvertRecordParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jobj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

	public GetBonusAdvertRecordParseTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
