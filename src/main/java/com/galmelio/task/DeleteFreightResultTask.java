/*
 * Parses the reply into a JustResultAndMsgParseEntity for BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteFreightResultTask extends
		BaseTaskService<JustResultAndMsgParseEntity> {

	public DeleteFreightResultTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * Result is checked with org.json. When it is true, fastjson binds a new object; when false,
	 * only Result and the server's Msg are set on the local one.
	 */
	@Override
	public JustResultAndMsgParseEntity getBaseParseentity(String backjson) {
		JustResultAndMsgParseEntity entity = new JustResultAndMsgParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {

				entity = JSON.parseObject(backjson,
						JustResultAndMsgParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing Result or Msg key returns Result false with a fixed
			// message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
