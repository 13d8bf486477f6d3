/*
 * Parses the reply into a CheckSmsParseEntity; unlike its sibling tasks, it also runs a fastjson
 * bind when Result is false.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.CheckSmsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检验短信验证码
 *
 */
public class CheckSmsTask extends BaseTaskService<CheckSmsParseEntity> {

	public CheckSmsTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public CheckSmsParseEntity getBaseParseentity(String backjson) {

		CheckSmsParseEntity entity = new CheckSmsParseEntity();

		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, CheckSmsParseEntity.class);
			} else {
				// The failure path keeps the local instance for Result and Msg, and copies only
				// the word list from a second, full fastjson bind of the same text.
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
				// The words found come back with Result false; they are kept for the highlight.
				entity.setBlackWordList(JSON.parseObject(backjson, CheckSmsParseEntity.class).getBlackWordList());
			}
		} catch (JSONException e) {
			// Reached on malformed text or a missing Result or Msg key; the word list then stays
			// unset.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}

		return entity;
	}

}
