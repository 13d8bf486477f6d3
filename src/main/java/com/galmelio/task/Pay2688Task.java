/*
 * Parses the server reply into a PayParseEntity. fastjson maps the full reply only when org.json
 * finds "Result" true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.PayParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay2688Task extends BaseTaskService<PayParseEntity>{

	public Pay2688Task(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public PayParseEntity getBaseParseentity(String json) {
		PayParseEntity entity = new PayParseEntity();
		try {
			JSONObject obj = new JSONObject(json);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(json,PayParseEntity.class);
			} else {
				// The server's "Msg" is copied unchanged; the fallback text below is used only
				// when parsing or a key lookup fails.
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
