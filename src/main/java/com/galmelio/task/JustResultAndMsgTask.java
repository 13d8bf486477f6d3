/*
 * Reads a server reply as a JustResultAndMsgParseEntity. The constructor forwards its arguments to
 * BaseTaskService. getBaseParseentity maps the whole reply with fastjson on success, or fills in
 * the result and message by hand on failure.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class JustResultAndMsgTask extends BaseTaskService<JustResultAndMsgParseEntity> {

	public JustResultAndMsgTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public JustResultAndMsgParseEntity getBaseParseentity(String backjson) {
		JustResultAndMsgParseEntity entity = new JustResultAndMsgParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			// getBoolean throws JSONException when "Result" is absent or cannot be read as a
			// boolean, which sends the reply to the failure path in the catch.
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, JustResultAndMsgParseEntity.class);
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
}
