/*
 * Maps JSON text into a Notify. It checks no "Result" flag and sets no message on failure, so
 * malformed text returns a default Notify.
 */
package com.galmelio.task;

import com.alibaba.fastjson.JSON;
import com.galmelio.entity.Notify;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgPushParseTask extends BaseTaskService<Notify> {

	@Override
	public Notify getBaseParseentity(String json) {
		Notify notifyEntity = new Notify();
		try {
			// 仅用于校验JSON格式
			new JSONObject(json);
			notifyEntity = JSON.parseObject(json, Notify.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notifyEntity;
	}

}
